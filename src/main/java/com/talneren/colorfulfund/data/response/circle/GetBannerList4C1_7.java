package com.talneren.colorfulfund.data.response.circle;

import com.talneren.colorfulfund.data.response.BaseResponse;

import java.util.List;

public class GetBannerList4C1_7 extends BaseResponse {

    public List<BannerList> bannerList;

    /** targetType: a BannerModel.TargetType code; targetInfo: a url or "postId=..&tagId=..". */
    public static class BannerList {
        public String title, bannerImgUrl, targetInfo;
        public long targetType;
    }
}
