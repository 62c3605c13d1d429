/*
 * OnSubscribe that, on each subscription, forwards the key given at creation together with the
 * subscribing Subscriber to ApiManager.handleKeyedResultB.
 */
package com.talneren.colorfulfund.network;

import rx.Observable;
import rx.Subscriber;

final class KeyedResultHandlerB implements Observable.OnSubscribe {
  private final String key;

  private KeyedResultHandlerB(final String key) {
    this.key = key;
  }

  public static Observable.OnSubscribe create(final String key) {
    return new KeyedResultHandlerB(key);
  }

  @Override public void call(final Object arg) {
    ApiManager.handleKeyedResultB(this.key, (Subscriber) arg);
  }
}
