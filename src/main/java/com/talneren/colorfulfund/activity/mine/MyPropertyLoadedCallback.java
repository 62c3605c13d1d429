/*
 * Rx action that hands each emitted value to ZRActivityMyProperty.onAdjusted; the String cast
 * accepts null or a String and throws ClassCastException for anything else.
 */
package com.talneren.colorfulfund.activity.mine;

final class MyPropertyLoadedCallback implements rx.functions.Action1 {
    private final ZRActivityMyProperty activity;

    private MyPropertyLoadedCallback(ZRActivityMyProperty activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(ZRActivityMyProperty activity) {
        return new MyPropertyLoadedCallback(activity);
    }

    @Override
    public void call(Object result) {
        activity.onAdjusted((String) result);
    }
}
