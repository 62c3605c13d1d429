/*
 * Carries only the shared code and msg; this answer has no fields of its own.
 */
package com.talneren.colorfulfund.data.response.activity;

import com.talneren.colorfulfund.data.response.BaseResponse;

public class JoinExperienceBenfit extends BaseResponse {
}
