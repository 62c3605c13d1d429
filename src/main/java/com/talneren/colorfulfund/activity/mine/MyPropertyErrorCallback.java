package com.talneren.colorfulfund.activity.mine;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Stateless shared instance with no activity reference. Result must be null or a Throwable, or the
 * cast throws.
 */
final class MyPropertyErrorCallback implements c.c.b_2 {
    private static final MyPropertyErrorCallback INSTANCE = new MyPropertyErrorCallback();

    private MyPropertyErrorCallback() {
    }

    public static c.c.b_2 getInstance() {
        return INSTANCE;
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object result) {
        ZRActivityMyProperty.access$2100((Throwable) result);
    }
}
