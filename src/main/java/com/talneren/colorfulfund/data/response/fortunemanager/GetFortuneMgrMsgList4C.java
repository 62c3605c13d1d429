/*
 * Holds one page of messages. Each message has a sender flag, a time and a list of indexed
 * elements, and each element's type decides how its eleVal, target and targetParam are read.
 */
package com.talneren.colorfulfund.data.response.fortunemanager;

import com.talneren.colorfulfund.data.response.BaseResponse;

import java.util.List;

public class GetFortuneMgrMsgList4C extends BaseResponse {

    public UserMsgList userMsgList;

    public static class UserMsgList {
        public List<MsgList> msgList;
        public long pageIndex;
    }

    public static class MsgList {
        public boolean isFromFortuneMgr;
        /**
         * itime is a long time value in epoch milliseconds, like the other times in these answers.
         */
        public long itime;
        public List<MsgElementList> msgElementList;
    }

    /** msgEleType, target: FortuneMgrMsg codes. */
    public static class MsgElementList {
        public int msgEleType, index;
        public String eleVal, target, targetParam;
    }
}
