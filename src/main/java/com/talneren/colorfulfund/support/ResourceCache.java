/*
 * init stores the context and sets resourceDir to a "resource" subfolder of the cache directory,
 * without creating it.
 */
package com.talneren.colorfulfund.support;

import android.content.Context;

import java.io.File;

public class ResourceCache {
    private static File resourceDir;
    private static Context appContext;

    public static void init(Context context) {
        appContext = context;

        resourceDir = new File(appContext.getCacheDir().getAbsolutePath() + File.separator + "resource");
    }
}
