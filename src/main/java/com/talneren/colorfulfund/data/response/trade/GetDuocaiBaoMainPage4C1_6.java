/*
 * Describes the Duocai Bao main page: the fund's name and code with rate and profit titles, the
 * user's share and profit, and two page urls. DuoCaiBaoModel reads the share through
 * userDuocaiBaoAssetInfo.accumulatedDuocaiBaoShareInfo.totalAvailShare.
 */
package com.talneren.colorfulfund.data.response.trade;

import com.talneren.colorfulfund.data.response.BaseResponse;
import com.talneren.colorfulfund.data.response.Common;

public class GetDuocaiBaoMainPage4C1_6 extends BaseResponse {

    public UserDuocaiBaoMainPageInfo userDuocaiBaoMainPageInfo;

    public static class UserDuocaiBaoMainPageInfo {
        public DuocaiBaoInfo duocaiBaoInfo;
        public UserDuocaiBaoAssetInfo userDuocaiBaoAssetInfo;
        public ProfitViews profitViews;
    }

    public static class DuocaiBaoInfo {
        public DuocaiBaoBase duocaiBaoBase;
        /**
         * Both fields are Common.Title objects, each holding only a title string.
         */
        public Common.Title duocaiBaoRate, duocaiBaoProfit;
    }

    public static class DuocaiBaoBase {
        public String fundName, fundCode;
    }

    public static class UserDuocaiBaoAssetInfo {
        public Common.ShareInfo accumulatedDuocaiBaoShareInfo;
        /**
         * The yesterday and accumulated profit are read from this nested Common.DuocaiProfit
         * object.
         */
        public Common.DuocaiProfit userDuocaiProfit;
    }

    /** Page urls of the two profit tabs. */
    public static class ProfitViews {
        public String expectedYearlyRoeView, unitYieldView;
    }
}
