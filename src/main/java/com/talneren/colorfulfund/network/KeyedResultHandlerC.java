/*
 * OnSubscribe that, each time its Observable is subscribed, hands the key fixed at creation and
 * the new Subscriber to ApiManager.handleKeyedResultC.
 */
package com.talneren.colorfulfund.network;

import rx.Observable;
import rx.Subscriber;

final class KeyedResultHandlerC implements Observable.OnSubscribe {
    private final String key;
    private KeyedResultHandlerC(final String key) { this.key = key; }
    public static Observable.OnSubscribe create(final String key) {
        return new KeyedResultHandlerC(key);
    }
    @Override public void call(final Object arg) {
        ApiManager.handleKeyedResultC(this.key, (Subscriber) arg);
    }
}
