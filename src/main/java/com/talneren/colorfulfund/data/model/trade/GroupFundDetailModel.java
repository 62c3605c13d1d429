/*
 * Holds a portfolio's name, total asset and profit together with its fund rows; items starts as an
 * empty list.
 */
package com.talneren.colorfulfund.data.model.trade;

import java.util.ArrayList;
import java.util.List;

public class GroupFundDetailModel {

    public String poName;
    public String poTotalAsset;
    public String profit;
    public List<GroupFundDetailItem> items = new ArrayList<>();
}
