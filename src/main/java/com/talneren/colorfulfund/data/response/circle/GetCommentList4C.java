/*
 * Holds a list of comment rows. Each row pairs the comment itself (id, text, epoch-millisecond
 * post time and author) with a report status string.
 */
package com.talneren.colorfulfund.data.response.circle;

import com.talneren.colorfulfund.data.response.BaseResponse;
import com.talneren.colorfulfund.data.response.Common;

import java.util.List;

public class GetCommentList4C extends BaseResponse {

    public List<CommentList> commentList;

    public static class CommentList {
        public CommentInfo commentInfo;
        public String reportStatus;
    }

    public static class CommentInfo {
        public String commentId, content;
        public long postTime;
        public Common.AuthorInfo authorInfo;
    }
}
