/*
 * Response that declares nothing beyond what BaseResponse already holds.
 */
package com.talneren.colorfulfund.data.response.trade;

import com.talneren.colorfulfund.data.response.BaseResponse;

public class TerminatePoInvestPlan1_7 extends BaseResponse {
}
