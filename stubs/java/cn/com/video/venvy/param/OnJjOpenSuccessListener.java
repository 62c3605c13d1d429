// Stand-in for the venvy video player SDK's OnJjOpenSuccessListener (cn.com.video.venvy, no registry serves it).
package cn.com.video.venvy.param;

public interface OnJjOpenSuccessListener {
    void onJjOpenSuccess();
}
