/*
 * The answer lists the matched funds in fundlist, each entry holding a fund code and a full name.
 */
package com.talneren.colorfulfund.data.response.activity;

import com.talneren.colorfulfund.data.response.BaseResponse;

import java.util.List;

public class SearchFundRating4C extends BaseResponse {

    public List<Fundlist> fundlist;

    public static class Fundlist {
        public String fundcode, fullname;
    }
}
