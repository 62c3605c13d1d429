/*
 * Stateless OnSubscribe shared through one static instance; each subscription forwards its
 * Subscriber to ApiManager.handleNoArgResultA, so one object serves every Observable built from
 * it.
 */
package com.talneren.colorfulfund.network;

import rx.Observable;
import rx.Subscriber;

final class NoArgResultHandlerA implements Observable.OnSubscribe {
    private NoArgResultHandlerA() { super(); }
    private static final NoArgResultHandlerA INSTANCE = new NoArgResultHandlerA();
    public static Observable.OnSubscribe getInstance() {
        return INSTANCE;
    }
    @Override public void call(final Object arg) {
        ApiManager.handleNoArgResultA((Subscriber) arg);
    }
}
