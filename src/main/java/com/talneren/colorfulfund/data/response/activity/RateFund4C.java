/*
 * The answer holds a single url, wrapped in a nested Fundurl object, beside the shared code and
 * msg.
 */
package com.talneren.colorfulfund.data.response.activity;

import com.talneren.colorfulfund.data.response.BaseResponse;

public class RateFund4C extends BaseResponse {

    public Fundurl fundurl;

    public static class Fundurl {
        public String url;
    }
}
