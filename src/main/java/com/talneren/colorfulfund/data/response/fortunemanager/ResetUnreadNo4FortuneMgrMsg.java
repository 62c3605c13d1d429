/*
 * The answer has no own fields, so the reset's outcome is read from code alone.
 */
package com.talneren.colorfulfund.data.response.fortunemanager;

import com.talneren.colorfulfund.data.response.BaseResponse;

public class ResetUnreadNo4FortuneMgrMsg extends BaseResponse {
}
