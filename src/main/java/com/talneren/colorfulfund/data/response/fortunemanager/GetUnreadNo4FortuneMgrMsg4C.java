/*
 * The answer's only own field is the unread message count, held as a long.
 */
package com.talneren.colorfulfund.data.response.fortunemanager;

import com.talneren.colorfulfund.data.response.BaseResponse;

public class GetUnreadNo4FortuneMgrMsg4C extends BaseResponse {

    public long unreadNo;
}
