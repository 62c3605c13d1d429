/*
 * Singleton RxJava Action1 that casts each value to Throwable and hands it to
 * ZRActivityBase.logShareError; a non-Throwable value throws ClassCastException.
 */
package com.talneren.colorfulfund.base;

/*package*/ final class DataErrorAction implements rx.functions.Action1 {
    private static final DataErrorAction instance = new DataErrorAction();

    public static rx.functions.Action1 getInstance() {
        return instance;
    }

    private DataErrorAction() {
    }

    @Override
    public void call(Object throwable) {
        ZRActivityBase.logShareError((Throwable) throwable);
    }
}
