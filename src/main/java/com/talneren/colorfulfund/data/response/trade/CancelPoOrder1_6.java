/*
 * The answer has no own fields; success is read from code alone.
 */
package com.talneren.colorfulfund.data.response.trade;

import com.talneren.colorfulfund.data.response.BaseResponse;

public class CancelPoOrder1_6 extends BaseResponse {
}
