/*
 * Loads, posts and reports comments on an article for a ShareView. loadComments flattens each
 * server comment, with its nested author data, into a CommentList row and hands the filled
 * container to showData. createComment and createReport follow one pattern. They call showProgress
 * with a submitting message before the request. On success they call showLoading and then showData
 * with the raw response; on failure they call showLoading and then showError with the server
 * message.
 */
package com.talneren.colorfulfund.presenter;

import android.content.Context;

import com.talneren.colorfulfund.data.model.circle.CommentList;
import com.talneren.colorfulfund.data.response.circle.CreateComment;
import com.talneren.colorfulfund.data.response.circle.CreateReport;
import com.talneren.colorfulfund.data.response.circle.GetCommentList4C;
import com.talneren.colorfulfund.network.ApiCallback;
import com.talneren.colorfulfund.network.ApiService;
import com.talneren.colorfulfund.view2.ShareView;

/**
 * 功能：文章的评论与举报
 */
public class CommentPresenter extends BasePresenter<ShareView> {

    public CommentPresenter(Context context, ShareView view) {
        super(context, view);
    }

    /**
     * 获取文章的评论列表
     *
     * @param articleId 文章id
     */
    public void loadComments(String articleId) {
        ApiService.getInstance().getCommentList(articleId).enqueue(new ApiCallback<GetCommentList4C>(GetCommentList4C.class) {
            @Override
            public void onSuccess(GetCommentList4C result) {
                // CommentList serves as both the container, reached through getCommentList, and
                // each row; only the container reaches the view.
                CommentList comments = new CommentList();
                for (GetCommentList4C.CommentList commentList : result.commentList) {
                    CommentList comment = new CommentList();
                    comment.setCommentId(commentList.commentInfo.commentId);
                    comment.setContent(commentList.commentInfo.content);
                    comment.setPostTime(commentList.commentInfo.postTime);
                    // reportStatus is read from the outer server item, while every other field
                    // comes from commentInfo or its authorInfo.
                    comment.setReportStatus(commentList.reportStatus);
                    comment.setNickName(commentList.commentInfo.authorInfo.nickName);
                    comment.setUserId(commentList.commentInfo.authorInfo.userId);
                    comment.setPhotoURL(commentList.commentInfo.authorInfo.photoURL);
                    comments.getCommentList().add(comment);
                }
                view.showData(comments);
            }

            @Override
            public void onError(String code, String message) {
                view.showError(message);
            }
        });
    }

    /**
     * 创建评论
     *
     * @param articleId 文章id
     * @param content   评论内容
     */
    public void createComment(String articleId, String content) {
        // The progress shown here is paired with the showLoading call that both callbacks make
        // before delivering their outcome.
        view.showProgress("正在提交...");
        ApiService.getInstance().createComment(articleId, content).enqueue(new ApiCallback<CreateComment>(CreateComment.class) {
            @Override
            public void onSuccess(CreateComment result) {
                view.showLoading();
                // The raw CreateComment response is passed through unmapped, as is CreateReport in
                // createReport.
                view.showData(result);
            }

            @Override
            public void onError(String code, String message) {
                view.showLoading();
                view.showError(message);
            }
        });
    }

    /**
     * 举报评论
     *
     * @param commentId 评论id
     */
    public void createReport(String commentId) {
        view.showProgress("正在提交...");
        ApiService.getInstance().createReport(commentId).enqueue(new ApiCallback<CreateReport>(CreateReport.class) {
            @Override
            public void onSuccess(CreateReport result) {
                view.showLoading();
                view.showData(result);
            }

            @Override
            public void onError(String code, String message) {
                view.showLoading();
                view.showError(message);
            }
        });
    }

}
