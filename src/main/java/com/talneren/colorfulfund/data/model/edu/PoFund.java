package com.talneren.colorfulfund.data.model.edu;

import com.talneren.colorfulfund.data.model.fund.FundPoInfo;

/**
 * One fund of a portfolio: fundCode, fundName and poPercentage (a fraction) of FundPoInfo.
 */
public class PoFund extends FundPoInfo {

    /** This fund's part of the portfolio's total amount, e.g. "1000" at 0.3 gives "300.00元". */
    public String getPerAmount(String totalAmount) {
        return calPoPercentTotalAmount(totalAmount, poPercentage);
    }
}
