package com.talneren.colorfulfund.data.response.trade;

import com.talneren.colorfulfund.data.response.BaseResponse;
import com.talneren.colorfulfund.data.response.Common;

import java.util.List;

public class GetPoAdjustBriefHistory4C extends BaseResponse {

    public PoAdjustHistory poAdjustHistory;

    public static class PoAdjustHistory {
        public long pageIndex;
        public List<PoAdjustList> poAdjustList;
    }

    /** adjustInfoUrl: path under the API host, with the adjust id as its query. */
    public static class PoAdjustList {
        public String adjustInfoUrl, adjustOperation;
        public long adjustTime;
        public Common.FundInfo fundInfo;
    }
}
