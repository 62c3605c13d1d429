/*
 * OnSubscribe that, each time its Observable is subscribed, hands the key fixed at creation and
 * the new Subscriber to ApiManager.handleKeyedResultD.
 */
package com.talneren.colorfulfund.network;

import rx.Observable;
import rx.Subscriber;

final class KeyedResultHandlerD implements Observable.OnSubscribe {
    private final String key;
    private KeyedResultHandlerD(final String key) { this.key = key; }
    public static Observable.OnSubscribe create(final String key) {
        return new KeyedResultHandlerD(key);
    }
    @Override public void call(final Object arg) {
        ApiManager.handleKeyedResultD(this.key, (Subscriber) arg);
    }
}
