/*
 * Shows one post fetched by postId. initPresenter reads the extras, builds PostDetailPresenter and
 * CommentPresenter, and starts the first fetch through onReload. showPost fills the page, then
 * loads the comments and counts a visit. Both presenters deliver into showData, which dispatches
 * on the reply type; the comment presenter reaches it through the inner CommentView. Thumb,
 * collect, send and report first pass checkLogin, and each reply redraws only its own part;
 * showBody is the hook ZRActivityVideoDetails overrides.
 */
package com.talneren.colorfulfund.activity.fortunegroup;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityToolBar;
import com.talneren.colorfulfund.data.ZRDataEngine;
import com.talneren.colorfulfund.data.model.circle.BannerModel;
import com.talneren.colorfulfund.data.model.circle.CommentList;
import com.talneren.colorfulfund.data.model.mine.PersonalInfo;
import com.talneren.colorfulfund.data.response.BaseResponse;
import com.talneren.colorfulfund.data.response.circle.AddVisitCount;
import com.talneren.colorfulfund.data.response.circle.CreateCollection;
import com.talneren.colorfulfund.data.response.circle.CreateComment;
import com.talneren.colorfulfund.data.response.circle.CreateReport;
import com.talneren.colorfulfund.data.response.circle.CreateThumb;
import com.talneren.colorfulfund.data.response.mannual.GetPostInfo4C;
import com.talneren.colorfulfund.presenter.CommentPresenter;
import com.talneren.colorfulfund.presenter.PostDetailPresenter;
import com.talneren.colorfulfund.support.AppUtils;
import com.talneren.colorfulfund.view2.PositionErrorView;
import com.talneren.colorfulfund.view2.ShareView;

/**
 * 文章详情：内容、相关文章(最多4篇)、点赞、收藏、阅读数、评论与举报。Extras: postId (String), tagId (long).
 */
public class ZRActivityArticleDetails extends ZRActivityToolBar<PostDetailPresenter> implements PositionErrorView {

    /**
     * Null until the first GetPostInfo4C reply; showError uses that to pick between the retry view
     * and a toast.
     */
    protected GetPostInfo4C.PostInfo post;
    private String postId;
    /**
     * Passed on unchanged to related posts; it defaults to 0 when the extra is missing.
     */
    private long tagId;
    private CommentPresenter commentPresenter;
    private TextView textThumb, textCollect, textVisit, textCommentCount;
    private EditText edtComment;
    private LinearLayout layoutRefers, layoutComments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_details;
    }

    @Override
    protected void initPresenter() {
        // Extras are read here because onReload, called below, needs postId.
        postId = getIntent().getStringExtra("postId");
        tagId = getIntent().getLongExtra("tagId", 0);
        presenter = new PostDetailPresenter(this, this);
        commentPresenter = new CommentPresenter(this, new CommentView());
        presenter.start();
        showLoading();
        onReload();
    }

    @Override
    public void initViews2() {
        setToolbarTitle("文章详情");
        textThumb = (TextView) findViewById(R.id.text_thumb);
        textCollect = (TextView) findViewById(R.id.text_collect);
        textVisit = (TextView) findViewById(R.id.text_visit);
        textCommentCount = (TextView) findViewById(R.id.text_comment_count);
        edtComment = (EditText) findViewById(R.id.edt_comment);
        layoutRefers = (LinearLayout) findViewById(R.id.layout_refers);
        layoutComments = (LinearLayout) findViewById(R.id.layout_comments);
        // Each action first passes checkLogin; its reply comes back in showData.
        textThumb.setOnClickListener(v -> {
            if (checkLogin()) presenter.addThumb(postId);
        });
        textCollect.setOnClickListener(v -> {
            if (checkLogin()) presenter.addCollection(postId);
        });
        findViewById(R.id.text_send).setOnClickListener(v -> {
            if (checkLogin()) commentPresenter.createComment(postId, edtComment.getText().toString().trim());
        });
    }

    @Override
    protected void onReload() {
        PersonalInfo me = ZRDataEngine.getInstance().getPersonalInfo();
        // No personal info gives a null userId.
        String userId = me == null ? null : me.userId.get();
        // A missing or empty userId is sent as 0, and "12345" becomes 12345L; a non-numeric id
        // makes Long.parseLong throw.
        presenter.fetchPostInfo(postId, TextUtils.isEmpty(userId) ? 0 : Long.parseLong(userId));
    }

    /**
     * 正文；视频详情在此播放视频
     */
    protected void showBody(GetPostInfo4C.PostInfo post) {
        ((TextView) findViewById(R.id.text_content)).setText(post.content);
    }

    @Override
    public void showData(Object data) {
        if (data instanceof GetPostInfo4C) {
            showPost((GetPostInfo4C) data);
        } else if (data instanceof CommentList) {
            showComments((CommentList) data);
        } else if (data instanceof CreateCollection) {
            // The server's flag replaces the local one, so the button follows the server's state.
            post.isCollected = ((CreateCollection) data).isCollected;
            showCollected();
            showToast(((CreateCollection) data).msg);
        } else if (data instanceof CreateThumb) {
            // The thumb state is set locally while the count comes from the server.
            post.isThumbed = true;
            post.thumbNumber = ((CreateThumb) data).thumbNumber;
            showThumbs();
        } else if (data instanceof AddVisitCount) {
            textVisit.setText("阅读 " + ((AddVisitCount) data).visitNumber);
        } else if (data instanceof CreateComment || data instanceof CreateReport) {
            if (data instanceof CreateComment) edtComment.setText("");
            showToast(((BaseResponse) data).msg);
            commentPresenter.loadComments(postId);
        }
    }

    /**
     * Before the post is shown a failure leaves the retry view; later ones are only told.
     */
    @Override
    public void showError(String message) {
        if (post == null) {
            showLoadFailed();
        } else {
            showToast(message);
        }
    }

    private void showPost(GetPostInfo4C info) {
        // The post is set first, because showThumbs, showCollected and showError read the field.
        post = info.postInfo;
        ((TextView) findViewById(R.id.text_title)).setText(post.title);
        ((TextView) findViewById(R.id.text_publisher)).setText(post.authorInfo.nickName);
        ((TextView) findViewById(R.id.text_date)).setText(AppUtils.formatRelativeTime(AppUtils.formatTime(post.postTime, "yyyy-MM-dd HH:mm:ss")));
        textVisit.setText("阅读 " + post.visitNumber);
        showThumbs();
        showCollected();
        showBody(post);
        // Cleared so a reload does not append a second set of related posts.
        layoutRefers.removeAllViews();
        // The presenter picks which related posts to show, given the current postId.
        for (GetPostInfo4C.ReferList refer : presenter.getOtherRefers(postId, info.referList)) {
            TextView item = (TextView) getLayoutInflater().inflate(R.layout.item_refer_post, layoutRefers, false);
            item.setText(refer.title);
            // Each row captures its own refer, so a tap opens that post.
            item.setOnClickListener(v -> openPost(refer));
            layoutRefers.addView(item);
        }
        showContent();
        // Comments load and the visit is counted only after the post is shown; the AddVisitCount
        // reply updates the reading label.
        commentPresenter.loadComments(postId);
        presenter.addVisitCount(postId, String.valueOf(post.postType));
    }

    private void showThumbs() {
        // The presenter formats the count for display.
        textThumb.setText("赞 " + presenter.formatMessageCount(post.thumbNumber));
        // The selected state marks whether this user has already liked the post.
        textThumb.setSelected(post.isThumbed);
    }

    private void showCollected() {
        textCollect.setText(post.isCollected ? "已收藏" : "收藏");
        textCollect.setSelected(post.isCollected);
    }

    private void showComments(CommentList comments) {
        // The count is the size of the loaded list.
        textCommentCount.setText("评论 " + presenter.formatMessageCount(comments.getCommentList().size()));
        layoutComments.removeAllViews();
        for (CommentList comment : comments.getCommentList()) {
            View item = getLayoutInflater().inflate(R.layout.item_comment, layoutComments, false);
            ((TextView) item.findViewById(R.id.text_comment_name)).setText(comment.getNickName());
            ((TextView) item.findViewById(R.id.text_comment_date)).setText(AppUtils.formatRelativeTime(AppUtils.formatTime(comment.getPostTime(), "yyyy-MM-dd HH:mm:ss")));
            ((TextView) item.findViewById(R.id.text_comment_content)).setText(comment.getContent());
            TextView report = (TextView) item.findViewById(R.id.text_report);
            // A report status of "1" means reported, and the button is then disabled so it cannot
            // be sent again.
            boolean reported = "1".equals(comment.getReportStatus());
            report.setText(reported ? "已举报" : "举报");
            report.setEnabled(!reported);
            report.setOnClickListener(v -> {
                if (checkLogin()) commentPresenter.createReport(comment.getCommentId());
            });
            layoutComments.addView(item);
        }
    }

    private void openPost(GetPostInfo4C.ReferList refer) {
        // Video posts open ZRActivityVideoDetails and all others open this class, both with the
        // same extras.
        boolean video = refer.postType == BannerModel.TargetType.VIDEORESOURCE.getValue();
        Intent intent = new Intent(this, video ? ZRActivityVideoDetails.class : ZRActivityArticleDetails.class);
        intent.putExtra("postId", refer.postId);
        intent.putExtra("tagId", tagId);
        startActivity(intent);
    }

    /**
     * The comment presenter's view: its progress box closes through showLoading, and its failures are
     * only told.
     */
    private class CommentView implements ShareView {
        /**
         * Nothing to set up; the activity owns every view.
         */
        @Override
        public void initViews2() {
        }

        @Override
        public void showMessage(CharSequence message) {
            showToast(message);
        }

        @Override
        public void showProgress(CharSequence message) {
            // Progress goes to the activity's own box, which showLoading below closes.
            ZRActivityArticleDetails.this.showProgress(message);
        }

        @Override
        public void showData(Object object) {
            // Comment replies go through the same dispatch as post replies.
            ZRActivityArticleDetails.this.showData(object);
        }

        @Override
        public void showError(String message) {
            // Comment failures only toast, so the loaded page stays visible.
            showToast(message);
        }

        @Override
        public void showLoading() {
            // Closes the progress box opened through showProgress.
            hideProgress();
        }
    }
}
