// Stand-in for the venvy video player SDK's OnJjOnOpenFailedListener (cn.com.video.venvy, no registry serves it).
package cn.com.video.venvy.param;

public interface OnJjOnOpenFailedListener {
    boolean onJjOpenFailed(int what, int extra);
}
