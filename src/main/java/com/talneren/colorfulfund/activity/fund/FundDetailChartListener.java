package com.talneren.colorfulfund.activity.fund;

import com.b.a.l;

final class FundDetailChartListener implements l.b_2 {
  private final ZRActivityFundDetail detail;
  /**
   * Captured at creation and passed unchanged on every callback, so it stays fixed for this
   * listener.
   */
  private final float scale;

  private FundDetailChartListener(ZRActivityFundDetail detail, float scale) {
    this.detail = detail;
    this.scale = scale;
  }

  public static l.b_2 create(ZRActivityFundDetail detail, float scale) {
    return new FundDetailChartListener(detail, scale);
  }

  @Override
  public void a(l animator) {
    detail.onChartAnimationUpdate(scale, animator);
  }
}
