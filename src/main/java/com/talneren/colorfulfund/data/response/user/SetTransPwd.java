/*
 * Response that declares nothing beyond what BaseResponse already holds.
 */
package com.talneren.colorfulfund.data.response.user;

import com.talneren.colorfulfund.data.response.BaseResponse;

public class SetTransPwd extends BaseResponse {
}
