/*
 * The answer's only own field is the thumb count, held as a long.
 */
package com.talneren.colorfulfund.data.response.circle;

import com.talneren.colorfulfund.data.response.BaseResponse;

public class CreateThumb extends BaseResponse {
    public long thumbNumber;
}
