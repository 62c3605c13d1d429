/*
 * Response that nests one UserWishlistInfo, which groups a Common.PoBase, an InvestmentInfo
 * holding a periodical amount, and a list of wish entries.
 */
package com.talneren.colorfulfund.data.response.wish;

import com.talneren.colorfulfund.data.response.BaseResponse;
import com.talneren.colorfulfund.data.response.Common;

import java.util.List;

public class GetUserWishDoneLists4C extends BaseResponse {

    public UserWishlistInfo userWishlistInfo;

    public static class UserWishlistInfo {
        public Common.PoBase poBase;
        public InvestmentInfo investmentInfo;
        public List<UserWishLists> userWishLists;
    }

    public static class InvestmentInfo {
        public String periodicalAmount;
    }

    public static class UserWishLists {
        /**
         * Every wish field is kept as a string, amounts and the target date included, so callers
         * must parse any number or date themselves.
         */
        public String wishId, wishStatus, wishName, targetAmount, currentInvestmentAmount, targetDate;
    }
}
