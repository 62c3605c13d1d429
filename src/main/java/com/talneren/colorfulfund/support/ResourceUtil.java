/*
 * Finds resource ids by name and reads R.styleable fields through the application context stored
 * by setContext. setContext must run before any lookup, since each one reads that stored context.
 */
package com.talneren.colorfulfund.support;

import android.app.Application;
import android.content.Context;

/**
 * 按名称查找资源 id；styleables are read from the app's R.styleable by reflection.
 */
public final class ResourceUtil {
    private static Context context;

    public static void setContext(Application application) {
        context = application;
    }

    /** 0 when no resource of that name and type exists. */
    public static int getResourceId(String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getStyleableInt(String name) {
        return (Integer) getStyleable(name);
    }

    public static int[] getStyleableArray(String name) {
        return (int[]) getStyleable(name);
    }

    private static Object getStyleable(String name) {
        try {
            // Loads the nested R$styleable class of the app package and reads a static field. Any
            // failure, such as an unknown name, becomes an IllegalArgumentException naming the
            // field.
            return Class.forName(context.getPackageName() + ".R$styleable").getField(name).get(null);
        } catch (Exception e) {
            throw new IllegalArgumentException("no styleable " + name, e);
        }
    }
}
