/*
 * Passes each value from an RxJava stream on to onBindClicked on the add-card activity. The cast
 * to Void only succeeds for null, since Void has no instances.
 */
package com.talneren.colorfulfund.activity.cardmanager;

import rx.functions.Action1;

final class AddBankCardVoidAction implements Action1 {
  private final ZRActivityAddBankCard activity;

  private AddBankCardVoidAction(ZRActivityAddBankCard addBankCardCaller) {
    this.activity = addBankCardCaller;
  }

  public static Action1 create(ZRActivityAddBankCard addBankCardCaller) {
    return new AddBankCardVoidAction(addBankCardCaller);
  }

  @Override
  public void call(Object value) {
    this.activity.onBindClicked((Void) value);
  }
}
