package com.talneren.colorfulfund.data.model.mine;

/**
 * Totals of the user's assets: portfolios ("group") and 多彩宝.
 */
public class GroupProperty {

    public String propertyTotalAmount = "0.00";
    public String groupTotalAmount = "0.00";
    public String groupTotalProfit = "0.00";
    public String duocaibaoTotalAmount = "0.00";
    public String duocaibaoTotalProfit = "0.00";
    public String bankCardNum;
    public int adjustSize;
}
