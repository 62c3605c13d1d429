/*
 * Shared stateless Rx action that passes each error to the static ZRActivityMyProperty.logError; a
 * value that is not a Throwable fails the cast with ClassCastException.
 */
package com.talneren.colorfulfund.activity.mine;

final class MyPropertyErrorCallback implements rx.functions.Action1 {
    private static final MyPropertyErrorCallback INSTANCE = new MyPropertyErrorCallback();

    private MyPropertyErrorCallback() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object result) {
        ZRActivityMyProperty.logError((Throwable) result);
    }
}
