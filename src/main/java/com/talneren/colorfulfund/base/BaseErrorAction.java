/*
 * Singleton RxJava Action1 that casts each value to Throwable and hands it to
 * ZRActivityBase.logWeiboError; a non-Throwable value throws ClassCastException.
 */
package com.talneren.colorfulfund.base;

/*package*/ final class BaseErrorAction implements rx.functions.Action1 {
    private static final BaseErrorAction instance = new BaseErrorAction();

    public static rx.functions.Action1 getInstance() {
        return instance;
    }

    private BaseErrorAction() {
    }

    @Override
    public void call(Object throwable) {
        ZRActivityBase.logWeiboError((Throwable) throwable);
    }
}
