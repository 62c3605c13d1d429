/*
 * One fund row of a portfolio breakdown, with every value kept as text.
 */
package com.talneren.colorfulfund.data.model.trade;

public class GroupFundDetailItem {

    public String fundCode;
    public String fundName;
    public String fundAmount;
    public String fundPercentage;
}
