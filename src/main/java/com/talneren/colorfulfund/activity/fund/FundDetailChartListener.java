/*
 * Animator update listener that calls ZRActivityFundDetail.updateAutoLayoutHeight on every frame.
 * It passes a scale fixed at creation together with the animator, which carries the current
 * animated value.
 */
package com.talneren.colorfulfund.activity.fund;

import com.nineoldandroids.animation.ValueAnimator;

final class FundDetailChartListener implements ValueAnimator.AnimatorUpdateListener {
  private final ZRActivityFundDetail detail;
  /**
   * Fixed per listener, so animating with a different scale needs a new listener from create.
   */
  private final float scale;

  private FundDetailChartListener(ZRActivityFundDetail detail, float scale) {
    this.detail = detail;
    this.scale = scale;
  }

  public static ValueAnimator.AnimatorUpdateListener create(ZRActivityFundDetail detail, float scale) {
    return new FundDetailChartListener(detail, scale);
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animator) {
    detail.updateAutoLayoutHeight(scale, animator);
  }
}
