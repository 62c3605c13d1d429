/*
 * OnSubscribe that, each time its Observable is subscribed, passes the key fixed at creation and
 * the new Subscriber to ApiManager.handleKeyedResult.
 */
package com.talneren.colorfulfund.network;

import rx.Observable;
import rx.Subscriber;

final class KeyedResultHandler implements Observable.OnSubscribe {
    private final String key;
    private KeyedResultHandler(final String key) { this.key = key; }
    public static Observable.OnSubscribe create(final String key) {
        return new KeyedResultHandler(key);
    }
    @Override public void call(final Object arg) {
        ApiManager.handleKeyedResult(this.key, (Subscriber) arg);
    }
}
