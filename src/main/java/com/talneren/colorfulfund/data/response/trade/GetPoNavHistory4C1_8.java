/*
 * Holds one page of portfolio net value points, each an epoch-millisecond date with the net value
 * and daily change as text.
 */
package com.talneren.colorfulfund.data.response.trade;

import com.talneren.colorfulfund.data.response.BaseResponse;

import java.util.List;

public class GetPoNavHistory4C1_8 extends BaseResponse {

    public PoNavHistory poNavHistory;

    public static class PoNavHistory {
        public List<PoNavData> poNavData;
        public long pageIndex;
    }

    public static class PoNavData {
        public long date;
        public String poNav, dailyPercentChange;
    }
}
