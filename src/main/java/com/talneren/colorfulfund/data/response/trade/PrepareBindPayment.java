/*
 * Response adding two string fields, sessionToken and prepareBindResult, to BaseResponse.
 */
package com.talneren.colorfulfund.data.response.trade;

import com.talneren.colorfulfund.data.response.BaseResponse;

public class PrepareBindPayment extends BaseResponse {
    public String sessionToken, prepareBindResult;
}
