// Stand-in for the Weibo SDK 4.x's WbShareCallback (no registry serves it).
package com.sina.weibo.sdk.share;

public interface WbShareCallback {
    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}
