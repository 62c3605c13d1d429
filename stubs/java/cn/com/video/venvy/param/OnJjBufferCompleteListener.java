// Stand-in for the venvy video player SDK's OnJjBufferCompleteListener (cn.com.video.venvy, no registry serves it).
package cn.com.video.venvy.param;

public interface OnJjBufferCompleteListener {
    void onJjBufferCompleteListener(int type);
}
