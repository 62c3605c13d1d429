/*
 * Flat text fields describe one portfolio's return, risk, buy limits and periodic amount. The wish
 * rows follow in a list that starts empty.
 */
package com.talneren.colorfulfund.data.model.wish;

import java.util.ArrayList;
import java.util.List;

/**
 * The wish portfolio and the wishes already fulfilled.
 */
public class WishDoneListInfo {

    public String poName;
    public String expectedYearlyRoe;
    public String riskLevel;
    public String minBuyAmount;
    public String maxBuyAmount;
    public String periodicalAmount;
    public List<WishDone> wishDoneList = new ArrayList<>();

    /**
     * Non-static inner class, so a WishDone is built through an enclosing instance, as in info.new
     * WishDone().
     */
    public class WishDone {
        public String wishId;
        public String wishName;
        public String wishStatus;
        public String targetMoney;
        public String currentInvestmentAmount;
        public String targetDate;
    }
}
