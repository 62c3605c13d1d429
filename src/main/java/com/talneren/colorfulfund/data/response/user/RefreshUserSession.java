package com.talneren.colorfulfund.data.response.user;

import com.talneren.colorfulfund.data.response.BaseResponse;

/**
 * sid is the new session id, kept in preferences and sent with each call.
 */
public class RefreshUserSession extends BaseResponse {

    public String sid;
}
