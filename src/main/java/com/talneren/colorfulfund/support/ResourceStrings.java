/*
 * Looks up a string resource by name in the app's own package and returns its text. It returns an
 * empty string when the name is unknown, because getIdentifier then gives 0, or when the lookup
 * throws, which is logged.
 */
package com.talneren.colorfulfund.support;

import android.content.Context;
import android.content.res.Resources;

public class ResourceStrings {

    public static String getStringByName(Context context, String name) {
        String label = "";
        try {
            Resources res = context.getResources();
            int labelRes = res.getIdentifier(name, "string", context.getPackageName());
            if (labelRes != 0) {
                label = context.getString(labelRes);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.warn("String get exception:" + name);
        }

        return label;
    }
}
