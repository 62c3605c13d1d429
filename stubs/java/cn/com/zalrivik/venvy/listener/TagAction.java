// Stand-in for the Video++ (venvy) overlay SDK's TagAction (no registry serves it).
package cn.com.zalrivik.venvy.listener;

public interface TagAction {
    void perform();
}
