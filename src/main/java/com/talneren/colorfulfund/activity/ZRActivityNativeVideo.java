/*
 * Full-screen video player. onCreate hides the title and status bar before the base setup runs.
 * initData reads a name, URL and orientation from the launching intent, stretches the VideoView
 * over its RelativeLayout parent, attaches playback controls and starts playing. The screen closes
 * itself when the video ends, pauses the video when it leaves the foreground, and stops playback
 * when destroyed.
 */
package com.talneren.colorfulfund.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.OnClick;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.base.ZRActivityBase;

/**
 * 原生视频播放
 *
 */

public class ZRActivityNativeVideo extends ZRActivityBase {

    @Bind(R.id.nav_left_text)
    TextView textBack;
    @Bind(R.id.video_view)
    VideoView videoView;

    private String videoName = "";
    private String videoUrl = "";
    private String screenOrientation = "";

    @OnClick({R.id.nav_left_text})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nav_left_text:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before a content view is set, so the title removal and
        // full-screen flags are applied ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // fullScreenFlag is a base-class field and is set before the base onCreate runs.
        fullScreenFlag = 1;

        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_native_video;
    }

    @Override
    protected void initData() {
        // 获取跳转传入参数
        Intent intent = getIntent();
        if (intent != null) {
            videoName = intent.getStringExtra("videoName");
            videoUrl = intent.getStringExtra("videoUrl");
            screenOrientation = intent.getStringExtra("screenOrientation");
        }

        // Putting the constant first means a missing extra (null) does not throw. Any other value,
        // for example "auto", leaves the current orientation request unchanged.
        if ("portrait".equals(screenOrientation)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if ("landscape".equals(screenOrientation)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setTitle(videoName);
        videoView.setVideoURI(Uri.parse(videoUrl));
        // 铺满父布局
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The MATCH_PARENT size together with all four parent-edge rules pins the view to every
        // edge of its RelativeLayout parent.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        videoView.setLayoutParams(layoutParams);
        // 控制条
        MediaController mediaController = new MediaController(this);
        videoView.setMediaController(mediaController);
        // start may be called before the video is prepared; VideoView begins playback once
        // preparation finishes.
        videoView.start();
        videoView.requestFocus();
        //监听播放是否结束
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // When playback reaches the end, the activity finishes itself.
                activity.finish();
            }
        });
    }

    @Override
    protected void onPause() {
        // The video is paused before super.onPause, so it stops while the screen is hidden.
        videoView.pause();
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        // stopPlayback releases the media player before the activity is torn down.
        videoView.stopPlayback();
        super.onDestroy();
    }

}
