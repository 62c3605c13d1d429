/*
 * Describes the user's total portfolio asset: ordinary portfolios with per-card assets, activity
 * portfolios with a single asset, a chart link and adjust reminders. Both kinds of portfolio carry
 * a TradeLimit that says whether buying and redeeming are allowed.
 */
package com.talneren.colorfulfund.data.response.trade;

import com.talneren.colorfulfund.data.response.BaseResponse;
import com.talneren.colorfulfund.data.response.Common;

import java.util.List;

public class GetUserTotalPoAssetInfo4C1_7 extends BaseResponse {

    public UserTotalPoAssetInfo1_7 userTotalPoAssetInfo1_7;

    public static class UserTotalPoAssetInfo1_7 {
        public List<UserPoAsset> userPoAsset;
        public List<UserActivityPoAsset> userActivityPoAsset;
        public UserAssetChart userAssetChart;
        public List<AdjustReminder> adjustReminder;
    }

    public static class UserPoAsset {
        public Common.PoBase poBase;
        public List<UserPoAssetPerBankList> userPoAssetPerBankList;
        public TradeLimit tradeLimit;
    }

    public static class UserPoAssetPerBankList extends Common.BankPayment {
        /**
         * The per-card asset is a Common.Asset, holding the total, profit and processing amount as
         * text.
         */
        public UserPoAssetPerBank userPoAssetPerBank;
    }

    /**
     * Adds no fields; it is only a named type for the per-card asset.
     */
    public static class UserPoAssetPerBank extends Common.Asset {
    }

    public static class UserActivityPoAsset {
        public Common.PoBase poBase;
        public ActivityInfo activityInfo;
        public Common.Asset activityPoAsset;
        public TradeLimit tradeLimit;
    }

    public static class ActivityInfo {
        public String name;
    }

    /** "1" = allowed, "0" = not. */
    public static class TradeLimit {
        /**
         * Compare these as text with "1"; for example, canBuy "1" allows buying, and a null field
         * matches neither "1" nor "0".
         */
        public String canBuy, canRedeem;
    }

    public static class UserAssetChart {
        public String title, subtitle, url;
    }

    public static class AdjustReminder {
        public String info, url;
    }
}
