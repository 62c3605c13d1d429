// Stand-in for the Weibo SDK 4.x's WbSdk (no registry serves it): there is no Weibo client here to install the app key for.
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {
    public static void install(Context context, AuthInfo authInfo) {
    }
}
