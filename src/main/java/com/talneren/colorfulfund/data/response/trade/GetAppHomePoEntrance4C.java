/*
 * Holds the home entrance's portfolio tabs as a list of entries with drawdown and yield figures,
 * plus which entry to show first.
 */
package com.talneren.colorfulfund.data.response.trade;

import com.talneren.colorfulfund.data.response.BaseResponse;

import java.util.List;

public class GetAppHomePoEntrance4C extends BaseResponse {

    public AppHomePoEntrance appHomePoEntrance;

    /** defaultIndex indexes poList. */
    public static class AppHomePoEntrance {
        /**
         * A long index into poList, so it needs an int cast before List.get; for example, (int)
         * defaultIndex of 2 picks the third entry.
         */
        public long defaultIndex;
        public List<PoList> poList;
    }

    public static class PoList {
        public long poTabId;
        public String name;
        public MaxRetracement maxRetracement;
        public AccumulatedYields accumulatedYields;
    }

    public static class MaxRetracement {
        public String percentage, ranking, title;
    }

    /**
     * Has the same fields as MaxRetracement but is declared as a separate type.
     */
    public static class AccumulatedYields {
        public String percentage, ranking, title;
    }
}
