/*
 * Response adding one long field, orderExpectedConfirmDate, to BaseResponse's fields.
 */
package com.talneren.colorfulfund.data.response.trade;

import com.talneren.colorfulfund.data.response.BaseResponse;

public class RechargeDuocaiBao1_6 extends BaseResponse {

    public long orderExpectedConfirmDate;
}
