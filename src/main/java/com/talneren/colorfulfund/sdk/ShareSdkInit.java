package com.talneren.colorfulfund.sdk;

import android.app.Application;

import com.talneren.colorfulfund.share.ShareManager;

/**
 * 分享初始化：the share dispatcher is created with the application context, which it keeps.
 */
public final class ShareSdkInit {

    public static void init(Application application) {
        ShareManager.getInstance(application);
    }
}
