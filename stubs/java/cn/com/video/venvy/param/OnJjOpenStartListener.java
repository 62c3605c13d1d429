// Stand-in for the venvy video player SDK's OnJjOpenStartListener (cn.com.video.venvy, no registry serves it).
package cn.com.video.venvy.param;

public interface OnJjOpenStartListener {
    void onJjOpenStart(String url);
}
