package com.talneren.colorfulfund.support;

/**
 * 防止快速重复点击：a click within the interval after the last accepted one is rapid.
 */
public final class DebounceGuard {
    private static long lastClickTime;

    public static boolean isRapidClick() {
        return isRapidClick(500);
    }

    public static synchronized boolean isRapidClick(int intervalMillis) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < intervalMillis) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
