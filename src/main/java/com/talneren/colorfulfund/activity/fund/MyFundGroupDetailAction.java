package com.talneren.colorfulfund.activity.fund;

import android.content.Intent;
import android.os.Bundle;

import com.talneren.colorfulfund.callback.ActionCallback;

/**
 * Forwards onAction() to the activity's startRedemption with the intent and bundle captured
 * at creation, so both must be ready before create is called.
 */
final class MyFundGroupDetailAction implements ActionCallback {
  private final ZRActivityMyFundGroupDetail detail;
  private final Intent intent;
  private final Bundle bundle;

  private MyFundGroupDetailAction(ZRActivityMyFundGroupDetail detail, Intent intent, Bundle bundle) {
    this.detail = detail;
    this.intent = intent;
    this.bundle = bundle;
  }

  public static ActionCallback create(ZRActivityMyFundGroupDetail detail, Intent intent, Bundle bundle) {
    return new MyFundGroupDetailAction(detail, intent, bundle);
  }

  @Override
  public void onAction() {
    detail.startRedemption(intent, bundle);
  }
}
