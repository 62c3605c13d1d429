/*
 * Reuses the article page flow and replaces showBody. The post's content is played in the
 * JjVideoView: it is used as is when it is a web URL, and otherwise ZRApiInit's web prefix is put
 * in front. The post's tags are drawn over the video, and their clicks come back to onTagClick,
 * which opens ZRActivityArticleColumn for the matching tag. The full-screen link opens
 * ZRActivityNativeVideo in landscape with the same URL. onDestroy releases the player.
 */
package com.talneren.colorfulfund.activity.fortunegroup;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.com.video.venvy.param.JjVideoView;
import cn.com.zalrivik.venvy.listener.TagClickHandler;
import cn.com.zalrivik.venvy.model.ad.AdInfo;
import cn.com.zalrivik.venvy.model.tag.VideoTag;
import cn.com.zalrivik.venvy.tagclick.OverlayView;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityNativeVideo;
import com.talneren.colorfulfund.data.ZRApiInit;
import com.talneren.colorfulfund.data.response.circle.GetPostList4C;
import com.talneren.colorfulfund.data.response.mannual.GetPostInfo4C;
import com.talneren.colorfulfund.support.AppUtils;

/**
 * 视频详情：视频(content 为视频地址)在页首播放，其标签浮在视频上，点标签进入该标签的文章列表；"全屏" 用原生播放器横屏播放。
 * 其余同文章详情。
 */
public class ZRActivityVideoDetails extends ZRActivityArticleDetails implements TagClickHandler {

    private JjVideoView videoView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_details;
    }

    @Override
    public void initViews2() {
        super.initViews2();
        setToolbarTitle("视频详情");
        videoView = (JjVideoView) findViewById(R.id.video_player);
    }

    @Override
    protected void showBody(GetPostInfo4C.PostInfo post) {
        // If AppUtils.isWebUrl rejects content "v/1.mp4", the URL becomes the prefix followed by
        // "v/1.mp4".
        String url = AppUtils.isWebUrl(post.content) ? post.content : ZRApiInit.getInstance().getWebUrlPrefix() + post.content;
        videoView.setVideoJjTitle(post.title);
        videoView.setResourceVideo(Uri.parse(url));
        OverlayView overlay = (OverlayView) findViewById(R.id.overlay_tags);
        // Cleared so a reload does not add the tags a second time.
        overlay.removeAllViews();
        for (GetPostList4C.TagList tag : post.tagList) {
            // Tag ids go in as strings so onTagClick can match them back against post.tagList.
            overlay.addTag(new VideoTag(String.valueOf(tag.tagId)), tag.tagName, new AdInfo(post.postId), this);
        }
        findViewById(R.id.text_full_screen).setOnClickListener(v -> {
            Intent intent = new Intent(this, ZRActivityNativeVideo.class);
            intent.putExtra("videoName", post.title);
            intent.putExtra("videoUrl", url);
            intent.putExtra("screenOrientation", "landscape");
            startActivity(intent);
        });
    }

    @Override
    public void onTagClick(View overlay, VideoTag tag, String tagId, String adId, String extra, String link,
                           int ivaType, int position) {
        // Compares the string form of each tag id with the clicked id; every match opens a column
        // page, so duplicate ids open more than one.
        for (GetPostList4C.TagList item : post.tagList) {
            if (String.valueOf(item.tagId).equals(tagId)) {
                Intent intent = new Intent(this, ZRActivityArticleColumn.class);
                intent.putExtra("title", item.tagName);
                intent.putExtra("tagId", item.tagId);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is null if the page is destroyed before initViews2 runs.
        if (videoView != null) {
            videoView.onDestroy();
        }
    }
}
