/*
 * Holds portfolio manager messages in four lists: adjustments with per-fund weight changes,
 * monthly investment reports, advice and investment notices. Every entry has a title, an
 * epoch-millisecond datetime and a url. Investment notices decide their scene by comparing
 * sceneType with the constants in Common.
 */
package com.talneren.colorfulfund.data.response.trade;

import com.talneren.colorfulfund.data.response.BaseResponse;
import com.talneren.colorfulfund.data.response.Common;

import java.util.List;

public class GetPoManagerMessages4C extends BaseResponse {

    public PoManagerMessages poManagerMessages;

    public static class PoManagerMessages {
        public List<Adjust> adjust;
        public List<InvestReport> investReport;
        public List<Advise> advise;
        public List<Invest> invest;
    }

    /** status "1": the adjustment still waits to be followed. */
    public static class Adjust {
        public String title, status, url;
        public long datetime;
        public Common.PoBase poBase;
        /**
         * Holds one entry per fund: the fund and its weight change, for example from "0.3" to
         * "0.25", meaning 30% to 25%.
         */
        public List<PoChangeHistory> poChangeHistory;
    }

    public static class PoChangeHistory {
        public Common.FundInfo fundInfo;
        public FundChangeHistory fundChangeHistory;
    }

    /** Fund weight before and after, as fractions. */
    public static class FundChangeHistory {
        public String from, to;
    }

    public static class InvestReport {
        public String title, url;
        public long datetime;
        /**
         * Each report figure is a name and value pair of strings.
         */
        public Common.NameValue monthlyProfit, monthlyInvest, monthlyComment;
    }

    public static class Advise {
        public String title, detail, url;
        public long datetime;
    }

    /** sceneType: Common.SCENE_EDU or SCENE_WISH. */
    public static class Invest {
        public String title, poCode, sceneType, url;
        public long datetime;
        public Common.NameValue status, targetDate;

        /**
         * Calls equals on the constant, so a null sceneType gives false rather than an exception.
         * A sceneType of "1" makes this return true and isWishScence return false.
         */
        public boolean isEduScence() {
            return Common.SCENE_EDU.equals(sceneType);
        }

        /**
         * Makes the same check against SCENE_WISH; only "2" passes, and at most one of the two
         * checks is ever true.
         */
        public boolean isWishScence() {
            return Common.SCENE_WISH.equals(sceneType);
        }
    }
}
