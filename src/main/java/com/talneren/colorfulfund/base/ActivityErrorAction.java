/*
 * Singleton RxJava Action1 that casts each emitted value to Throwable and passes it to
 * ZRActivityBase.logWeiboAuthError; a non-Throwable value makes the cast throw ClassCastException.
 */
package com.talneren.colorfulfund.base;

/*package*/ final class ActivityErrorAction implements rx.functions.Action1 {
    private static final ActivityErrorAction instance = new ActivityErrorAction();

    public static rx.functions.Action1 getInstance() {
        return instance;
    }

    private ActivityErrorAction() {
    }

    @Override
    public void call(Object throwable) {
        ZRActivityBase.logWeiboAuthError((Throwable) throwable);
    }
}
