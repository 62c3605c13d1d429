/*
 * Click listener that hands the clicked view to ZRActivityFundDetail.onArrowClick on the activity
 * given to create.
 */
package com.talneren.colorfulfund.activity.fund;

import android.view.View;

final class FundDetailClickListener implements View.OnClickListener {
  private final ZRActivityFundDetail detail;

  private FundDetailClickListener(ZRActivityFundDetail detail) {
    this.detail = detail;
  }

  public static View.OnClickListener create(ZRActivityFundDetail detail) {
    return new FundDetailClickListener(detail);
  }

  @Override
  public void onClick(View v) {
    detail.onArrowClick(v);
  }
}
