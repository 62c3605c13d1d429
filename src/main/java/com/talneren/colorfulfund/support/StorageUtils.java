package com.talneren.colorfulfund.support;

import android.content.Context;

import java.io.File;

public final class StorageUtils {

    /**
     * Path of the cache sub-folder dirName, ending with a separator and created if missing. With
     * preferExternal the external cache is used when mounted, otherwise the internal one.
     */
    public static String getDirPath(Context context, boolean preferExternal, String dirName) {
        File base = preferExternal ? context.getExternalCacheDir() : null;
        File dir = new File(base != null ? base : context.getCacheDir(), dirName);
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
