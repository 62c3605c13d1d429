package com.talneren.colorfulfund.data.response.trade;

import com.talneren.colorfulfund.data.response.BaseResponse;
import com.talneren.colorfulfund.data.response.Common;

import java.util.List;

public class GetUserTradeHistory4C extends BaseResponse {

    public List<UserTradeHistory> userTradeHistory;

    public static class UserTradeHistory {
        public Common.PoBase poBase;
        public Common.Asset userPoAsset;
        public Common.BankPayment userPaymentInfoListPerBank;
        public List<TradeHistory> tradeHistory;
    }

    /**
     * actionTypeEnum and statusEnum are the ordinals of ZRActivityTradeBillDetail.TradeBillCode as
     * text; actionType and status are their display texts.
     */
    public static class TradeHistory {
        public String actionTypeEnum, statusEnum, actionType, status, tradeAmount, orderId, subOrderNum;
        public long orderTradeDate, createDateOn;
    }
}
