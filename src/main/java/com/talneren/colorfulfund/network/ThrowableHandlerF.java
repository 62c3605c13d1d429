/*
 * RxJava error callback: casts the received value to Throwable and passes it, with the Subscriber
 * fixed at creation, to ApiManager.handleThrowableF.
 */
package com.talneren.colorfulfund.network;

import rx.Subscriber;
import rx.functions.Action1;

final class ThrowableHandlerF implements Action1 {
  private final Subscriber target;

  private ThrowableHandlerF(final Subscriber target) {
    this.target = target;
  }

  public static Action1 create(final Subscriber target) {
    return new ThrowableHandlerF(target);
  }

  @Override
  public void call(final Object actionCallback) {
    ApiManager.handleThrowableF(this.target, (Throwable) actionCallback);
  }
}
