// Stand-in for the venvy video player SDK's OnJjBufferingUpdateListener (cn.com.video.venvy, no registry serves it).
package cn.com.video.venvy.param;

public interface OnJjBufferingUpdateListener {
    void onJjBufferingUpdate(int percent);
}
