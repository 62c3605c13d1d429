/*
 * Data holder for an order's per-fund lines, together with the order's total amount and a flag for
 * showing a redemption mark.
 */
package com.talneren.colorfulfund.data.model.mine;

import java.util.ArrayList;
import java.util.List;

/**
 * The per-fund parts of one order.
 */
public class SubTradeHistoryList {

    /**
     * Starts empty, so a fresh instance never holds a null list.
     */
    public List<SubTradeHistory> subTradeHistoryList = new ArrayList<>();
    public boolean isShowRedemptionMark;
    public String tradeTotalAmount;

    public class SubTradeHistory {
        public String fundCode;
        public String fundName;
        public String poPercentage;
        public String status;
        public String confirmDate;
        public String tradeAmount;
        public String fee;
    }
}
