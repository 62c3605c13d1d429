/*
 * Stateless OnSubscribe kept as a single static instance; every subscription passes its Subscriber
 * to ApiManager.handleNoArgResultB, so one object can back any number of Observables.
 */
package com.talneren.colorfulfund.network;

import rx.Observable;
import rx.Subscriber;

final class NoArgResultHandlerB implements Observable.OnSubscribe {
    private NoArgResultHandlerB() { super(); }
    private static final NoArgResultHandlerB INSTANCE = new NoArgResultHandlerB();
    public static Observable.OnSubscribe getInstance() {
        return INSTANCE;
    }
    @Override public void call(final Object arg) {
        ApiManager.handleNoArgResultB((Subscriber) arg);
    }
}
