/*
 * Video player screen built on JjVideoView. initData reads the video type, title, URL and
 * orientation from the launching intent, locks the screen orientation and turns full screen on or
 * off to match, then attaches the media controller and the player's open, buffering, failure and
 * completion listeners. Only after that does initViews2 set the source and title. The
 * package-private helpers change the loading and buffering views and check them for null, because
 * the view binder can clear those fields.
 */
package com.talneren.colorfulfund.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.com.video.venvy.param.JjVideoView;
import cn.com.video.venvy.param.VideoJjMediaContoller;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.base.ZRActivityBase;
import com.talneren.colorfulfund.support.Logger;

public class ZRActivityVideo extends ZRActivityBase {


    /**
     * ---------------------------视频相关--------------
     */
    @Bind(R.id.jj_video_view)
    JjVideoView videoView;

    @Bind(R.id.sdk_ijk_progress_bar_layout)
    View loadView;

    @Bind(R.id.sdk_load_layout)
    View loadBufferView;

    @Bind(R.id.sdk_ijk_progress_bar_text)
    TextView loadText;

    @Bind(R.id.sdk_sdk_ijk_load_buffer_text)
    TextView loadBufferTextView;

    @Bind(R.id.img_video_bg)
    ImageView imgVideoBg;

    @Bind(R.id.img_play)
    ImageView imgPlay;

    private int videoType = 0;
    private String videoName = "";
    private String videoUrl = "";

    /**
     * Holds only while there is no intent: a present intent without this extra replaces it with
     * null, which matches neither branch below, so the orientation stays unlocked and the window
     * flags are left alone.
     */
    private String screenOrientation = "landscape";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            videoType = intent.getIntExtra("videoType", 0);
            videoName = intent.getStringExtra("videoName");
            videoUrl = intent.getStringExtra("videoUrl");
            screenOrientation = intent.getStringExtra("screenOrientation");
        }

        // Portrait locks portrait and leaves full screen through gotoLogin; landscape locks
        // landscape and enters full screen through openGallery.
        if ("portrait".equals(screenOrientation)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            gotoLogin();
        } else if ("landscape".equals(screenOrientation)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            openGallery();

        }


        VideoJjMediaContoller videoJjMediaContoller = new VideoJjMediaContoller(this, true);
        videoView.setMediaController(videoJjMediaContoller);

        loadBufferTextView.setTextColor(Color.RED);

        // The player is given the buffering layout to show; updateBufferProgress writes text only
        // while that layout is visible.
        videoView.setMediaBufferingView(loadBufferView);
        videoView.setOnJjOpenStart(VideoOpenStartListener.create(this));
        videoView.setOnJjOpenSuccess(VideoOpenSuccessListener.create(this));
        videoView.setOnJjBufferStart(VideoBufferStartListener.getInstance());
        videoView.setOnJjBufferingUpdateListener(VideoBufferingUpdateListener.create(this));
        videoView.setOnJjBufferComplete(VideoBufferCompleteListener.create(this));
        videoView.setOnJjOpenFailedListener(VideoOpenFailedListener.getInstance());
        // When playback ends, openCamera calls onBackPressed, so the screen closes through the
        // normal back path.
        videoView.setOnJjCompletionListener(() -> openCamera());


        videoView.setVideoJjAppKey("YOUR_VIDEO_JJ_APP_KEY");
        videoView.setVideoJjPageName("com.talneren.colorfulfund");
        // Runs last, so the source is set only after the controller and every listener are
        // attached.
        initViews2();
    }

    /**
     * Checks for null because the view binder's unbind clears the bound fields.
     */
    void setLoadText(final String text) {
        if (loadText != null) {
            loadText.setText(text);
        }
    }

    /**
     * Hides the loading layout and the background image together, uncovering the playing video.
     */
    final void hideLoading() {
        if (loadView != null) {
            loadView.setVisibility(View.GONE);
        }

        if (imgVideoBg != null) {
            imgVideoBg.setVisibility(View.GONE);
        }
    }

    /**
     * 打印缓冲值
     */
    static void logBuffer(int type) {
        Logger.error("Video++", "====================缓冲值=====" + type);
    }

    /**
     * The text shows the player's own getBufferPercentage, not the percent argument, which is only
     * logged: a player at 42 shows "42%" whatever percent is passed.
     */
    void updateBufferProgress(int percent) {
        if (loadBufferView != null && loadBufferView.getVisibility() == View.VISIBLE) {
            loadBufferTextView.setText(videoView.getBufferPercentage() + "%");

            Logger.error("Video++" + "====================缓冲值2=====" + percent);
        }
    }

    /**
     * The percent argument is not read; the loading layout is hidden whatever its value.
     */
    void hideLoadView(final int percent) {
        if (loadView != null) {
            loadView.setVisibility(View.GONE);
        }
    }

    /**
     * 处理视频打开失败
     */
    static boolean handleOpenFailed(final int what, final int extra) {
        // Returns false for every what and extra pair.
        return false;
    }


    final void openCamera() {

        onBackPressed();


    }

    /**
     * Shows the loading layout and hides the play button, then resets the player state before the
     * type, source and title are set.
     */
    private void initViews2() {
        imgPlay.setVisibility(View.GONE);
        loadView.setVisibility(View.VISIBLE);

        videoView.setVideoJjResetState();
        videoView.setVideoJjType(videoType);
        // Type 1 passes the URL parsed as a Uri; any other type passes the URL string unchanged.
        if (1 == videoType) {
            videoView.setResourceVideo(Uri.parse(videoUrl));
        } else {
            videoView.setResourceVideo(videoUrl);
        }
        videoView.setVideoJjTitle(videoName);
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
        Configuration mConfiguration = this.getResources().getConfiguration();
        // Portrait leaves full screen and landscape enters it; any other orientation value changes
        // no window flags.
        if (orientation == mConfiguration.ORIENTATION_PORTRAIT) {
            gotoLogin();

        } else {
            orientation = newConfig.orientation;
            mConfiguration = this.getResources().getConfiguration();
            if (orientation == mConfiguration.ORIENTATION_LANDSCAPE) {
                openGallery();

            }
        }

    }

    /**
     * Clears only the FLAG_FULLSCREEN bit on the current window attributes, keeps all other flags,
     * and drops FLAG_LAYOUT_NO_LIMITS so the layout stays within the system bars again.
     */
    private void gotoLogin() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * Reverse of gotoLogin: sets the full-screen bit and lets the layout extend past the screen
     * decorations.
     */
    private void openGallery() {

        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player only if the field is still bound; unbind may already have cleared
        // it.
        if (videoView != null) {
            videoView.onDestroy();
        }

    }


}
