package com.talneren.colorfulfund.data.response.mannual;

import com.talneren.colorfulfund.data.response.BaseResponse;

import java.util.List;

public class GetPostInfo4C extends BaseResponse {

    public List<ReferList> referList;

    public static class ReferList {
        public String postId;
    }
}
