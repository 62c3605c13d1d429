package com.talneren.colorfulfund.data.response;

/**
 * Every API answer is one JSON object: code ("1000" = success) and msg, then the fields of its own
 * response class.
 */
public class BaseResponse {

    public String code;
    public String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
