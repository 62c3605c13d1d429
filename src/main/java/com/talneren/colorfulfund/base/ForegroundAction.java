/*
 * Singleton RxJava Action1 that casts each emitted value to Boolean and passes it to
 * ForegroundTracker.onForegroundChanged, which the tracker subscribes to its foreground subject.
 */
package com.talneren.colorfulfund.base;

/*package*/ final class ForegroundAction implements rx.functions.Action1 {
    private static final ForegroundAction instance = new ForegroundAction();

    public static rx.functions.Action1 getInstance() {
        return instance;
    }

    private ForegroundAction() {
    }

    @Override
    public void call(Object isForeground) {
        ForegroundTracker.onForegroundChanged((Boolean) isForeground);
    }
}
