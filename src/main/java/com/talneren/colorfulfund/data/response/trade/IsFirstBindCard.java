/*
 * Response adding a single boolean flag to the fields inherited from BaseResponse.
 */
package com.talneren.colorfulfund.data.response.trade;

import com.talneren.colorfulfund.data.response.BaseResponse;

public class IsFirstBindCard extends BaseResponse {
    public boolean isFirstBindCard;
}
