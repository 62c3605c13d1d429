/*
 * Describes the redeem page. It holds per-card entries that pair a bank payment with a share
 * object, plus withdraw limits keyed by a withdrawType number.
 */
package com.talneren.colorfulfund.data.response.trade;

import com.talneren.colorfulfund.data.response.BaseResponse;
import com.talneren.colorfulfund.data.response.Common;

import java.util.List;

public class GetDuocaiBaoRedeem4C1_6 extends BaseResponse {

    public DuocaiBaoRedeemInfo duocaiBaoRedeemInfo;

    public static class DuocaiBaoRedeemInfo {
        public List<UserDuocaiBaoRedeemList> userDuocaiBaoRedeemList;
        public List<DuocaiBaoWithdrawLimitList> duocaiBaoWithdrawLimitList;
    }

    public static class UserDuocaiBaoRedeemList {
        /**
         * Unlike the other per-bank lists, here the card is a field rather than a superclass.
         */
        public Common.BankPayment userPaymentInfoListPerBank;
        public Common.ShareInfo duocaiBaoShareInfo;
    }

    public static class DuocaiBaoWithdrawLimitList {
        /**
         * withdrawType is a plain long, and this code defines no constants for it.
         */
        public long withdrawType;
        public String maxWithdrawAmountPerDay, maxWithdrawAmountPerTxn;
    }
}
