/*
 * Counts started activities through Application.ActivityLifecycleCallbacks to detect the app
 * returning from background. A start at count zero emits true to a subject whose subscriber,
 * ForegroundAction, calls onForegroundChanged, which pushes true to SessionManager's
 * refreshSignal.
 */
package com.talneren.colorfulfund.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.talneren.colorfulfund.service.SessionManager;
import com.talneren.colorfulfund.support.Logger;

/**
 * 跟踪App前后台切换
 */
public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Static, so the count is shared by every tracker instance.
     */
    private static int activityCount = 0;
    private rx.subjects.PublishSubject<Boolean> foregroundSubject = rx.subjects.PublishSubject.create();

    public ForegroundTracker() {
        observeForeground();
    }

    private void observeForeground() {
        // skip(1) drops the cold-start event: launch starts at count 0 and its emission is
        // skipped; after all activities stop and the count is back to 0, the next start emits and
        // is delivered.
        foregroundSubject.skip(1)
                .subscribe(ForegroundAction.getInstance());
    }

    //处理app返回前台事件，同时在onActivityStarted回调中发射前台事件到foregroundSubject
    static void onForegroundChanged(Boolean isForeground) {
        Logger.error("app从后台切换至前台");
        SessionManager.getInstance().refreshSignal.onNext(true);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        Logger.error("activityAmount->: " + activityCount);
        if (activityCount == 0) {
            //没有已启动的Activity时，表示从后台回到前台
            foregroundSubject.onNext(true);
        }
        activityCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Pairs with the increment in onActivityStarted; reaching zero marks the app as in
        // background.
        activityCount--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
