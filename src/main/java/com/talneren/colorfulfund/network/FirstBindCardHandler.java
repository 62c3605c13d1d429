/*
 * RxJava Action1 callback that casts each emitted value to IsFirstBindCard and passes it, with the
 * Subscriber captured at creation, to ApiManager.handleIsFirstBindCard.
 */
package com.talneren.colorfulfund.network;

import com.talneren.colorfulfund.data.response.trade.IsFirstBindCard;

import rx.Subscriber;
import rx.functions.Action1;

final class FirstBindCardHandler implements Action1 {
  private final Subscriber target;

  private FirstBindCardHandler(final Subscriber target) {
    this.target = target;
  }

  public static Action1 create(final Subscriber target) {
    return new FirstBindCardHandler(target);
  }

  @Override
  public void call(final Object isFirstBindCard) {
    ApiManager.handleIsFirstBindCard(this.target, (IsFirstBindCard) isFirstBindCard);
  }
}
