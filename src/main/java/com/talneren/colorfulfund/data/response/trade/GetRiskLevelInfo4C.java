/*
 * The answer wraps a risk level grade, type and description in a Common.RiskLevelInfo.
 */
package com.talneren.colorfulfund.data.response.trade;

import com.talneren.colorfulfund.data.response.BaseResponse;
import com.talneren.colorfulfund.data.response.Common;

public class GetRiskLevelInfo4C extends BaseResponse {

    public Common.RiskLevelInfo riskLevelInfo;
}
