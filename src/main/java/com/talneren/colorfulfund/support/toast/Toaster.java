package com.talneren.colorfulfund.support.toast;

import android.content.Context;

import com.d.a.b_2;

import java.io.Serializable;

public class Toaster implements Serializable {
    private static Toaster instance = null;
    private static Context context;

    /**
     * Synchronized so that concurrent first calls still create only one shared instance.
     */
    public static final synchronized Toaster getInstance() {
        if (instance == null) {
            instance = new Toaster();
        }
        return instance;
    }

    public void show(String message) {
        b_2.a(context, message);
    }
}
