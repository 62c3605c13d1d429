// Stand-in for the venvy video player SDK's JjVideoView (cn.com.video.venvy, no registry serves it).
package cn.com.video.venvy.param;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

/** Plays through an android.widget.VideoView and reports its events to the Jj listeners. */
public class JjVideoView extends FrameLayout {
    private final VideoView video;
    private View bufferingView;
    private OnJjOpenStartListener openStart;
    private OnJjOpenSuccessListener openSuccess;
    private OnJjBufferStartListener bufferStart;
    private OnJjBufferingUpdateListener bufferingUpdate;
    private OnJjBufferCompleteListener bufferComplete;
    private int bufferPercent;

    public JjVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        video = new VideoView(context);
        addView(video, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        video.setOnPreparedListener(player -> {
            player.setOnBufferingUpdateListener((p, percent) -> {
                bufferPercent = percent;
                if (bufferingUpdate != null) bufferingUpdate.onJjBufferingUpdate(percent);
            });
            if (openSuccess != null) openSuccess.onJjOpenSuccess();
            video.start();
        });
        video.setOnInfoListener((player, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                if (bufferingView != null) bufferingView.setVisibility(VISIBLE);
                if (bufferStart != null) bufferStart.onJjBufferStartListener(what);
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                if (bufferingView != null) bufferingView.setVisibility(GONE);
                if (bufferComplete != null) bufferComplete.onJjBufferCompleteListener(what);
            }
            return false;
        });
    }

    public void setMediaController(VideoJjMediaContoller controller) {
        video.setMediaController(controller);
    }

    public void setMediaBufferingView(View view) {
        bufferingView = view;
    }

    public void setOnJjOpenStart(OnJjOpenStartListener listener) {
        openStart = listener;
    }

    public void setOnJjOpenSuccess(OnJjOpenSuccessListener listener) {
        openSuccess = listener;
    }

    public void setOnJjBufferStart(OnJjBufferStartListener listener) {
        bufferStart = listener;
    }

    public void setOnJjBufferingUpdateListener(OnJjBufferingUpdateListener listener) {
        bufferingUpdate = listener;
    }

    public void setOnJjBufferComplete(OnJjBufferCompleteListener listener) {
        bufferComplete = listener;
    }

    public void setOnJjOpenFailedListener(OnJjOnOpenFailedListener listener) {
        video.setOnErrorListener((player, what, extra) -> listener.onJjOpenFailed(what, extra));
    }

    public void setOnJjCompletionListener(OnJjCompletionListener listener) {
        video.setOnCompletionListener(player -> listener.onJjCompletion());
    }

    /** The app key and page name identify the app to the venvy service, which is not reached here. */
    public void setVideoJjAppKey(String appKey) {
    }

    public void setVideoJjPageName(String pageName) {
    }

    public void setVideoJjResetState() {
        video.stopPlayback();
    }

    /** The type tells the SDK whether the source is a Uri or a path; setResourceVideo's overloads carry that here. */
    public void setVideoJjType(int type) {
    }

    public void setVideoJjTitle(String title) {
        setContentDescription(title);
    }

    public void setResourceVideo(Uri uri) {
        if (openStart != null) openStart.onJjOpenStart(uri.toString());
        video.setVideoURI(uri);
    }

    public void setResourceVideo(String path) {
        if (openStart != null) openStart.onJjOpenStart(path);
        video.setVideoPath(path);
    }

    public int getBufferPercentage() {
        return bufferPercent;
    }

    public void onDestroy() {
        video.stopPlayback();
    }
}
