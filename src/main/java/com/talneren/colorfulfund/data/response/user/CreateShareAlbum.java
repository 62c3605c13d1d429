/*
 * Response adding one string field, shareUrl, to BaseResponse's fields.
 */
package com.talneren.colorfulfund.data.response.user;

import com.talneren.colorfulfund.data.response.BaseResponse;

public class CreateShareAlbum extends BaseResponse {
    public String shareUrl;
}
