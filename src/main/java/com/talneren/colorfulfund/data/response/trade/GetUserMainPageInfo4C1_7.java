/*
 * Describes the user's main page: the profile, the total portfolio asset and profit, the Duocai
 * Bao profit and share, the card count, the adjust reminder count and the risk level.
 */
package com.talneren.colorfulfund.data.response.trade;

import com.talneren.colorfulfund.data.response.BaseResponse;
import com.talneren.colorfulfund.data.response.Common;

public class GetUserMainPageInfo4C1_7 extends BaseResponse {

    public UserMainPageInfo1_7 userMainPageInfo1_7;

    public static class UserMainPageInfo1_7 {
        public UserInfo userInfo;
        public UserTotalPoAsset userTotalPoAsset;
        public UserTotalDuocaiBaoAsset userTotalDuocaiBaoAsset;
        /**
         * The counts come wrapped in Common.Num and are read as userBankCardNum.num; an unset
         * wrapper is null, while an unset num is 0.
         */
        public Common.Num userBankCardNum, userPoAdjustReminderNum;
        public Common.RiskLevelInfo userRiskLevelInfo;
    }

    public static class UserInfo {
        /**
         * userId is a long here, while Common.AuthorInfo keeps userId as text.
         */
        public long userId;
        public String phone, photoURL, nickName;
    }

    public static class UserTotalPoAsset {
        public String totalAmount, totalProfit;
    }

    public static class UserTotalDuocaiBaoAsset {
        public Common.DuocaiProfit userDuocaiProfit;
        public Common.ShareInfo accumulatedDuocaiBaoShareInfo;
    }
}
