/*
 * The answer adds no fields, and its nested UserFundListPerBank class is empty.
 */
package com.talneren.colorfulfund.data.response.trade;

import com.talneren.colorfulfund.data.response.BaseResponse;

public class GetUserPoInfo4C extends BaseResponse {

    public static class UserFundListPerBank {
    }
}
