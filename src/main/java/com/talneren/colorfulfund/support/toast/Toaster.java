/*
 * Lazily created singleton that forwards event names to Umeng analytics. It uses the application
 * instance captured the first time getInstance runs.
 */
package com.talneren.colorfulfund.support.toast;

import android.content.Context;

import com.talneren.colorfulfund.base.ZRApplication;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;

public class Toaster implements Serializable {
    private static Toaster instance = null;
    private static Context context;

    public static final synchronized Toaster getInstance() {
        if (instance == null) {
            instance = new Toaster();
            context = ZRApplication.instance;
        }
        return instance;
    }

    public void onEvent(String message) {
        // Uses the static context, which is set when the instance is first created.
        MobclickAgent.onEvent(context, message);
    }
}
