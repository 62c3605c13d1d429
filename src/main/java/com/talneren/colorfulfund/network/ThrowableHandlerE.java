/*
 * Error callback for RxJava that casts the received value to Throwable and forwards it, with the
 * Subscriber captured at creation, to ApiManager.handleThrowableE.
 */
package com.talneren.colorfulfund.network;

import rx.Subscriber;
import rx.functions.Action1;

final class ThrowableHandlerE implements Action1 {
    private final Subscriber target;
    private ThrowableHandlerE(final Subscriber target) { this.target = target; }
    public static Action1 create(final Subscriber target) {
        return new ThrowableHandlerE(target);
    }
    @Override public void call(final Object actionCallback) {
        ApiManager.handleThrowableE(this.target, (Throwable) actionCallback);
    }
}
