/*
 * Describes one of the user's portfolios: its base data and funds, the user's asset in it, and
 * initial and target figures kept as text.
 */
package com.talneren.colorfulfund.data.response.trade;

import com.talneren.colorfulfund.data.response.BaseResponse;
import com.talneren.colorfulfund.data.response.Common;

import java.util.List;

public class GetUserPoAssetInfo4C extends BaseResponse {

    public UserPoInvestInfo userPoInvestInfo;

    public static class UserPoInvestInfo {
        public FundPoInfo fundPoInfo;
        /**
         * Common.Asset holds the total amount, the profit and the processing amount, all as
         * strings.
         */
        public Common.Asset userPoAsset;
        public UserInitPoAssetInfo userInitPoAssetInfo;
    }

    public static class FundPoInfo {
        public Common.PoBase poBase;
        public List<PoFundList> poFundList;
    }

    public static class UserInitPoAssetInfo {
        public String targetAmount, initialtAmount, profitbythismonth, targetDate;
    }

    /**
     * Adds nothing to Common.FundInfo; it is a local element type for this answer's fund list.
     */
    public static class PoFundList extends Common.FundInfo {
    }
}
