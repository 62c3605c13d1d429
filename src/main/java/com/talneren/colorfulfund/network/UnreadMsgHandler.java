/*
 * RxJava Action1 callback that casts each emitted value to GetUnreadNo4FortuneMgrMsg4C and hands
 * it, with the Subscriber fixed at creation, to ApiManager.handleUnreadCount; any other type
 * throws ClassCastException.
 */
package com.talneren.colorfulfund.network;

import com.talneren.colorfulfund.data.response.fortunemanager.GetUnreadNo4FortuneMgrMsg4C;

import rx.Subscriber;
import rx.functions.Action1;

final class UnreadMsgHandler implements Action1 {
  private final Subscriber target;

  private UnreadMsgHandler(final Subscriber target) {
    this.target = target;
  }

  public static Action1 create(final Subscriber target) {
    return new UnreadMsgHandler(target);
  }

  @Override
  public void call(final Object getUnreadNo4FortuneMgrMsg4C) {
    ApiManager.handleUnreadCount(this.target, (GetUnreadNo4FortuneMgrMsg4C) getUnreadNo4FortuneMgrMsg4C);
  }
}
