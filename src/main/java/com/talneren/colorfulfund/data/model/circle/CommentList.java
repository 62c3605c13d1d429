/*
 * Plain data holder whose fields mirror one comment: its id, text, post time, report status, and
 * the author's name, id and photo. Because the nested list uses this same type, a container and
 * its entries share one class, and each entry's own commentList can hold further entries.
 */
package com.talneren.colorfulfund.data.model.circle;

import java.util.ArrayList;
import java.util.List;

/**
 * One comment, or, through commentList, the comments of an article.
 */
public class CommentList {

    private String commentId;
    private String content;
    private long postTime;
    private String reportStatus;
    private String nickName;
    private String userId;
    private String photoURL;
    /**
     * Starts as an empty list, so a fresh instance never returns null here; with no setter,
     * entries are added through the returned list.
     */
    private List<CommentList> commentList = new ArrayList<>();

    public String getCommentId() { return commentId; }

    public void setCommentId(String commentId) { this.commentId = commentId; }

    public String getContent() { return content; }

    public void setContent(String content) { this.content = content; }

    public long getPostTime() { return postTime; }

    public void setPostTime(long postTime) { this.postTime = postTime; }

    public String getReportStatus() { return reportStatus; }

    public void setReportStatus(String reportStatus) { this.reportStatus = reportStatus; }

    public String getNickName() { return nickName; }

    public void setNickName(String nickName) { this.nickName = nickName; }

    public String getUserId() { return userId; }

    public void setUserId(String userId) { this.userId = userId; }

    public String getPhotoURL() { return photoURL; }

    public void setPhotoURL(String photoURL) { this.photoURL = photoURL; }

    /**
     * Returns the live list, so changes made by the caller show up in this object.
     */
    public List<CommentList> getCommentList() { return commentList; }
}
