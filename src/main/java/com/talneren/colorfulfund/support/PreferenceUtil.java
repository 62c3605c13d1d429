/*
 * Reads and writes strings and booleans in SharedPreferences through one helper, prefs, which
 * picks the file. The string getters chain: getString4 calls getString, which calls getString3
 * with an empty default, which calls getString2 on the app's own file. Booleans have no file flag
 * and always use the app's own file.
 */
package com.talneren.colorfulfund.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * SharedPreferences 存取。The four-argument forms take a flag: true uses the default preferences
 * file, false the app's own file, which every shorter form uses.
 */
public final class PreferenceUtil {
    private static final String NAME = "colorfulfund";

    /**
     * true selects the default preferences file and false the private file named by NAME; the file
     * is looked up again on every call.
     */
    private static SharedPreferences prefs(Context context, boolean defaultFile) {
        return defaultFile ? PreferenceManager.getDefaultSharedPreferences(context)
                : context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        putString(context, key, value, false);
    }

    public static void putString(Context context, String key, String value, boolean defaultFile) {
        // apply updates the in-memory values at once but writes to disk in the background, so a
        // read straight after sees the new value even before the file is written.
        prefs(context, defaultFile).edit().putString(key, value).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context, false).edit().putBoolean(key, value).apply();
    }

    /** 未保存时为 "" */
    public static String getString(Context context, String key) {
        return getString3(context, key, "");
    }

    public static String getString4(Context context, String key) {
        return getString(context, key);
    }

    public static String getString3(Context context, String key, String defValue) {
        return getString2(context, key, defValue, false);
    }

    public static String getString2(Context context, String key, String defValue, boolean defaultFile) {
        return prefs(context, defaultFile).getString(key, defValue);
    }

    /** 未保存时为 false */
    public static boolean getBoolean3(Context context, String key) {
        return prefs(context, false).getBoolean(key, false);
    }
}
