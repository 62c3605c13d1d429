// Stand-in for the Weibo SDK 4.x's AuthInfo (no registry serves it).
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {
    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
