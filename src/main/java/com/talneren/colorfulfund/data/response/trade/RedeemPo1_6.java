/*
 * Response adding one long field, expectedTransferIntoDate, to BaseResponse's fields.
 */
package com.talneren.colorfulfund.data.response.trade;

import com.talneren.colorfulfund.data.response.BaseResponse;

public class RedeemPo1_6 extends BaseResponse {

    public long expectedTransferIntoDate;
}
