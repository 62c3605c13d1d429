/*
 * Describes a portfolio's buy page. It holds the portfolio's funds and base data with its
 * investment buy limits, plus the user's bank cards and the cards that hold Duocai Bao shares.
 * Card entries reuse Common.BankPayment, and the Duocai Bao entries add a share object.
 */
package com.talneren.colorfulfund.data.response.mannual;

import com.talneren.colorfulfund.data.response.BaseResponse;
import com.talneren.colorfulfund.data.response.Common;

import java.util.List;

public class GetFundPoInfo4C extends BaseResponse {

    public CommonFundPoInfo commonFundPoInfo;

    public static class CommonFundPoInfo {
        public FundPoInfo fundPoInfo;
        public UserPaymentInfo userPaymentInfo;
        public UserDuocaiBaoPaymentInfo userDuocaiBaoPaymentInfo;
    }

    public static class FundPoInfo {
        public List<PoFundList> poFundList;
        public Common.PoBase poBase;
        /**
         * investBuyRange is separate from poBase.poBuyRange, so the two sets of buy limits are
         * read from different objects.
         */
        public InvestBuyRange investBuyRange;
    }

    public static class InvestBuyRange {
        public String investMinBuyAmount, investMaxBuyAmount;
    }

    public static class UserPaymentInfo {
        public List<UserPaymentInfoListPerBank> userPaymentInfoListPerBank;
    }

    public static class UserDuocaiBaoPaymentInfo {
        public List<UserDuocaiBaoPaymentInfoListPerBank> userDuocaiBaoPaymentInfoListPerBank;
    }

    /**
     * Adds nothing to Common.FundInfo; it only gives the fund list its own element type.
     */
    public static class PoFundList extends Common.FundInfo {
    }

    /**
     * Adds nothing to BankPayment; it only gives the card list its own element type.
     */
    public static class UserPaymentInfoListPerBank extends Common.BankPayment {
    }

    public static class UserDuocaiBaoPaymentInfoListPerBank extends Common.BankPayment {
        public Common.ShareInfo duocaiBaoShareInfo;
    }
}
