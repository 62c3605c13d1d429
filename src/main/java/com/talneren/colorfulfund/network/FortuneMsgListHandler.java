/*
 * RxJava Action1 callback that casts each emitted value to GetFortuneMgrMsgList4C and hands it,
 * with the Subscriber fixed at creation, to ApiManager.handleFortuneMsgList; a value of any other
 * type throws ClassCastException.
 */
package com.talneren.colorfulfund.network;

import com.talneren.colorfulfund.data.response.fortunemanager.GetFortuneMgrMsgList4C;

import rx.Subscriber;
import rx.functions.Action1;

final class FortuneMsgListHandler implements Action1 {
  private final Subscriber target;

  private FortuneMsgListHandler(final Subscriber target) {
    this.target = target;
  }

  public static Action1 create(final Subscriber target) {
    return new FortuneMsgListHandler(target);
  }

  @Override
  public void call(final Object getFortuneMgrMsgList) {
    ApiManager.handleFortuneMsgList(this.target, (GetFortuneMgrMsgList4C) getFortuneMgrMsgList);
  }
}
