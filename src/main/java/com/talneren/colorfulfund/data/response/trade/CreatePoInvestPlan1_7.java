/*
 * The answer's own field is the next trigger date, held as an epoch-millisecond long.
 */
package com.talneren.colorfulfund.data.response.trade;

import com.talneren.colorfulfund.data.response.BaseResponse;

public class CreatePoInvestPlan1_7 extends BaseResponse {

    public long nextTriggerDate;
}
