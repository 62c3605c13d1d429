/*
 * Holds portfolio showcase entries. Each entry combines the portfolio and its funds with yield
 * figures and four chart sections: earnings, decline, adjustment detail and net value. Most chart
 * sections give a tab title, a title value and a path to a chart page, and the adjustment and net
 * value sections also carry their data lists.
 */
package com.talneren.colorfulfund.data.response.trade;

import com.talneren.colorfulfund.data.response.BaseResponse;
import com.talneren.colorfulfund.data.response.Common;

import java.util.List;

public class GetWealthHousekeeperInfo4C extends BaseResponse {

    public List<WealthHousekeeperDetailInfo> wealthHousekeeperDetailInfo;

    public static class WealthHousekeeperDetailInfo {
        public FundPoInfo fundPoInfo;
        public YieldRate yieldRate;
        public EarningsChart earningsChart;
        public FundsDeclineChart fundsDeclineChart;
        public AdjustDetailChart adjustDetailChart;
        public PoNavChart poNavChart;
    }

    public static class FundPoInfo {
        public Common.PoBase poBase;
        public List<PoFundList> poFundList;
    }

    /**
     * Adds nothing to Common.FundInfo; it is a local element type for the fund list.
     */
    public static class PoFundList extends Common.FundInfo {
    }

    public static class YieldRate {
        public String outperformMarket, yieldRateChartPath4Tab;
        public ExcessYields excessYields;
        /**
         * Excess yields and recent-year yields are both title, title value and figure triples held
         * as strings.
         */
        public RecentNyearYields recentNyearYields;
    }

    public static class ExcessYields {
        public String title, titleValue, excessYields;
    }

    public static class RecentNyearYields {
        public String title, titleValue, recentNyearYields;
    }

    public static class EarningsChart {
        public String tabTitle, titleValue, earningsAndRankingChartPath;
    }

    public static class FundsDeclineChart {
        public String tabTitle, titleValue, maxRetracementChartPath;
    }

    public static class AdjustDetailChart {
        public String tabTitle, titleValue, adjustDetailInfoTablePath;
        public AdjustDetailInfo adjustDetailInfo;
    }

    public static class AdjustDetailInfo {
        public String adjustTitle;
        public List<AdjustDetailData> adjustDetailData;
    }

    public static class AdjustDetailData {
        /**
         * date is in epoch milliseconds, and fundInfo names the fund that the operation touched.
         */
        public long date;
        public String operation, url;
        public Common.FundInfo fundInfo;
    }

    public static class PoNavChart {
        public String tabTitle, poNavChartPath;
        public PoNavInfo poNavInfo;
    }

    public static class PoNavInfo {
        public String poNavTitle;
        public List<PoNavData> poNavData;
    }

    /**
     * Has the same fields as GetPoNavHistory4C1_8.PoNavData but is a separate type, so values
     * cannot pass between the two without copying.
     */
    public static class PoNavData {
        public long date;
        public String poNav, dailyPercentChange;
    }
}
