/*
 * Holds the user's investment plans. Each entry combines the plan data (id, amount and date as
 * text), the portfolio's base data and the paying card's name and number.
 */
package com.talneren.colorfulfund.data.response.trade;

import com.talneren.colorfulfund.data.response.BaseResponse;
import com.talneren.colorfulfund.data.response.Common;

import java.util.List;

public class GetUserInvestPlanList4C1_7 extends BaseResponse {

    public List<UserInvestPlanList> userInvestPlanList;

    public static class UserInvestPlanList {
        public InvestPlanInfo investPlanInfo;
        public Common.PoBase poBase;
        public InvestPlanPaymentInfo investPlanPaymentInfo;
    }

    public static class InvestPlanInfo {
        /**
         * investPlanDate is text, unlike the long dates used in most of these answers.
         */
        public String investPlanId, amount, investPlanDate;
    }

    public static class InvestPlanPaymentInfo {
        public String bankNameWithBaoName, bankCardNo;
    }
}
