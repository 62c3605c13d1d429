package com.talneren.colorfulfund.data.model.file;

import com.talneren.colorfulfund.data.response.BaseResponse;

/**
 * Answer of a file upload: filePath is where the server stored the file.
 */
public class UploadFile extends BaseResponse {

    public String filePath;
}
