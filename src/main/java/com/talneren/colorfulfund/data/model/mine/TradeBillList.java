/*
 * List of TradeBill entries, each one a portfolio with its bank details and its TradeBillDetail
 * orders. Serializing an inner class also writes its hidden reference to the enclosing instance,
 * so the outer TradeBillList must be Serializable as well, which it is.
 */
package com.talneren.colorfulfund.data.model.mine;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The user's orders per portfolio. A TradeBill travels in an intent, so all parts are
 * Serializable.
 */
public class TradeBillList implements Serializable {

    public List<TradeBill> tradeBillList = new ArrayList<>();

    public class TradeBill implements Serializable {
        public String poCode;
        public String fundName;
        public String fundProfit;
        public String fundAmount;
        public String bankName;
        public String bankCardNo;
        public String bankLogo;
        /**
         * Starts empty, so a fresh TradeBill never holds a null detail list.
         */
        public List<TradeBillDetail> tradeBillDetailList = new ArrayList<>();
    }

    public class TradeBillDetail implements Serializable {
        public String orderId;
        public String subOrderNum;
        /**
         * actionTypeEnum and statusEnum are stored beside actionType and status, and all four are
         * strings.
         */
        public String actionTypeEnum;
        public String statusEnum;
        public String actionType;
        public String status;
        /**
         * The trade date is a long, while createDate is kept as a string.
         */
        public long orderTradeDate;
        public String createDate;
        public String tradeMoney;
    }
}
