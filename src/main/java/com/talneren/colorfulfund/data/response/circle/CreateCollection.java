/*
 * The answer's only own field is the boolean isCollected.
 */
package com.talneren.colorfulfund.data.response.circle;

import com.talneren.colorfulfund.data.response.BaseResponse;

public class CreateCollection extends BaseResponse {
    public boolean isCollected;
}
