/*
 * Holds one portfolio's fund breakdown: its base data, its total asset and profit, and a row per
 * fund with the amount and weight. Its fields match those of GroupFundDetailModel and
 * GroupFundDetailItem.
 */
package com.talneren.colorfulfund.data.response.trade;

import com.talneren.colorfulfund.data.response.BaseResponse;
import com.talneren.colorfulfund.data.response.Common;

import java.util.List;

public class GetUserPoFundAssetWeight4C1_8 extends BaseResponse {

    public UserPoFundAssetWeight userPoFundAssetWeight;

    public static class UserPoFundAssetWeight {
        public Common.PoBase poBase;
        public UserPoTotalAssetAndProfit userPoTotalAssetAndProfit;
        public List<UserPoTotalFundAssetWeight> userPoTotalFundAssetWeight;
    }

    public static class UserPoTotalAssetAndProfit {
        public String poTotalAsset, profit;
    }

    /** fundPercentage is a fraction. */
    public static class UserPoTotalFundAssetWeight {
        /**
         * For example, a fundPercentage of "0.4" means 40%.
         */
        public String fundCode, fundName, fundAmount, fundPercentage;
    }
}
