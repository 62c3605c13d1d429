// Stand-in for the venvy video player SDK's OnJjBufferStartListener (cn.com.video.venvy, no registry serves it).
package cn.com.video.venvy.param;

public interface OnJjBufferStartListener {
    void onJjBufferStartListener(int type);
}
