/*
 * The answer has no own fields; a successful code means the plan was accepted.
 */
package com.talneren.colorfulfund.data.response.edu;

import com.talneren.colorfulfund.data.response.BaseResponse;

public class CreateUserInvestmentPlan4Edu extends BaseResponse {
}
