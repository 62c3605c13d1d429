/*
 * The answer gives the resulting risk level, its type and a description, all held as text.
 */
package com.talneren.colorfulfund.data.response.trade;

import com.talneren.colorfulfund.data.response.BaseResponse;

public class EvaluateUserRiskLevel extends BaseResponse {

    public String riskLevel, riskLevelType, riskLevelDesc;
}
