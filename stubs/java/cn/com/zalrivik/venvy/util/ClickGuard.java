// Stand-in for the Video++ (venvy) overlay SDK's ClickGuard (no registry serves it).
package cn.com.zalrivik.venvy.util;

import android.os.SystemClock;

public final class ClickGuard {
    private static final long MIN_INTERVAL_MS = 500;
    private static long lastClick = -MIN_INTERVAL_MS;

    /** True when this click comes less than MIN_INTERVAL_MS after the last accepted (not fast) one. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick < MIN_INTERVAL_MS) return true;
        lastClick = now;
        return false;
    }
}
