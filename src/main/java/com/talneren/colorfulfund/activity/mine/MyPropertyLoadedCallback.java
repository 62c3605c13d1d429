package com.talneren.colorfulfund.activity.mine;

import java.lang.invoke.LambdaForm$Hidden;

final class MyPropertyLoadedCallback implements c.c.b_2 {
    private final ZRActivityMyProperty activity;

    private MyPropertyLoadedCallback(ZRActivityMyProperty activity) {
        this.activity = activity;
    }

    public static c.c.b_2 create(ZRActivityMyProperty activity) {
        return new MyPropertyLoadedCallback(activity);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object result) {
        // The cast requires result to be null or a String. Any other type throws
        // ClassCastException here.
        ZRActivityMyProperty.access$2300(activity, (String) result);
    }
}
