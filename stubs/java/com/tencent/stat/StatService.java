// Stand-in for Tencent MTA's StatService (no registry serves it): no stat server here, so nothing is started or sent.
package com.tencent.stat;

import android.content.Context;

public class StatService {
    public static boolean startStatService(Context context, String appKey, String sdkVersion) {
        return false;
    }
}
