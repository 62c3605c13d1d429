/*
 * Thin wrappers over android.util.Log at four levels. Each one-argument form passes the fixed tag
 * below to its two-argument twin, so callers name a tag only when they want a different one.
 */
package com.talneren.colorfulfund.support;

import android.util.Log;

/**
 * 日志工具；null messages are logged as "null" instead of failing.
 */
public final class Logger {
    private static final String TAG = "ColorfulFund";

    public static void debug(String msg) {
        debug(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void warn(String msg) {
        warn(TAG, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    /**
     * Log.w appends the throwable's stack trace after the message.
     */
    public static void warn(String tag, String msg, Throwable e) {
        Log.w(tag, String.valueOf(msg), e);
    }

    public static void error(String msg) {
        error(TAG, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
