/*
 * The answer lists pictures, each entry holding only a photo url.
 */
package com.talneren.colorfulfund.data.response.edu;

import com.talneren.colorfulfund.data.response.BaseResponse;

import java.util.List;

public class GetGrowingPicList4C extends BaseResponse {

    public List<GrowingPicList> growingPicList;

    public static class GrowingPicList {
        public String photoUrl;
    }
}
