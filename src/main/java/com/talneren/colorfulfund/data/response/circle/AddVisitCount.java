/*
 * The answer's only own field is a visit count, held as a long.
 */
package com.talneren.colorfulfund.data.response.circle;

import com.talneren.colorfulfund.data.response.BaseResponse;

public class AddVisitCount extends BaseResponse {
    public long visitNumber;
}
