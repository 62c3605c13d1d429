/*
 * Adapts a tap on the toolbar help button into a call to the invest group screen's openHelp,
 * passing the tapped view along.
 */
package com.talneren.colorfulfund.activity.invest;

import android.view.View;

final class HelpClickListener implements View.OnClickListener {
  private final ZRActivityInvestGroup group;
  private HelpClickListener(ZRActivityInvestGroup group) {
    this.group = group;
  }

  public static View.OnClickListener create(ZRActivityInvestGroup group) {
    return new HelpClickListener(group);
  }

  @Override public void onClick(View view) {
    group.openHelp(view);
  }
}
