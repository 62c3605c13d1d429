/*
 * Lists sub-trades per fund: the fund, a status, the amount and fee as text, and the confirm date
 * in epoch milliseconds.
 */
package com.talneren.colorfulfund.data.response.trade;

import com.talneren.colorfulfund.data.response.BaseResponse;
import com.talneren.colorfulfund.data.response.Common;

import java.util.List;

public class GetUserSubTradeHistory4C extends BaseResponse {

    public List<UserSubTradeHistoryList> userSubTradeHistoryList;

    public static class UserSubTradeHistoryList {
        public Common.FundInfo fundInfo;
        public String status, tradeAmount, fee;
        public long confirmDateOn;
    }
}
