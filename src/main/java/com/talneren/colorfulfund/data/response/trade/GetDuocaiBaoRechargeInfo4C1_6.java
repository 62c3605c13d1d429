/*
 * Describes the recharge page: the Duocai Bao fund, held as a Common.FundInfo, and a list of the
 * user's bank cards.
 */
package com.talneren.colorfulfund.data.response.trade;

import com.talneren.colorfulfund.data.response.BaseResponse;
import com.talneren.colorfulfund.data.response.Common;

import java.util.List;

public class GetDuocaiBaoRechargeInfo4C1_6 extends BaseResponse {

    public UserDuocaiBaoRechargeInfo userDuocaiBaoRechargeInfo;

    public static class UserDuocaiBaoRechargeInfo {
        public DuocaiBaoInfo duocaiBaoInfo;
        public List<UserPaymentInfoListPerBank> userPaymentInfoListPerBank;
    }

    public static class DuocaiBaoInfo {
        /**
         * Typed as Common.FundInfo, so it carries fundCode, fundName and poPercentage.
         */
        public Common.FundInfo duocaiBaoBase;
    }

    public static class UserPaymentInfoListPerBank extends Common.BankPayment {
    }
}
