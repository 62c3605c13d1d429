/*
 * Keeps a static deque of activities. Once handle(Application) registers lifecycle callbacks,
 * every activity created afterwards is pushed onto its head. Entries leave only through
 * handle(Activity), because the destroyed callback is empty.
 */
package com.talneren.colorfulfund.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Activity 栈：handle(Application) starts pushing every created activity; handle(Activity) takes a
 * destroyed one off.
 */
public final class ActivityStackManager {
    /**
     * Holds the newest activity at the head; because it is static, every caller shares it.
     */
    private static final Deque<Activity> stack = new ArrayDeque<>();

    public static void handle(Application application) {
        // Calling this twice registers two callbacks, so each new activity would then be pushed
        // twice.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Pushes to the head, so the first element is the most recently created activity.
            @Override public void onActivityCreated(Activity activity, Bundle state) { stack.push(activity); }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            // Does nothing; removal depends on handle(Activity) being called.
            @Override public void onActivityDestroyed(Activity activity) { }
        });
    }

    public static void handle(Activity activity) {
        // Removes the first matching entry; an activity that was never pushed leaves the deque
        // unchanged.
        stack.remove(activity);
    }
}
