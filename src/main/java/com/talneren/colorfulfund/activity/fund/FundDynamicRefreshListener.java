/*
 * Each pull-to-refresh gesture on a SwipeRefreshLayout calls ZRActivityFundDynamic.onPullRefresh
 * on the captured activity. The refresh callback has no arguments, so only the call itself is
 * forwarded.
 */
package com.talneren.colorfulfund.activity.fund;

import android.support.v4.widget.SwipeRefreshLayout;

final class FundDynamicRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final ZRActivityFundDynamic dynamic;

  private FundDynamicRefreshListener(ZRActivityFundDynamic dynamic) {
    this.dynamic = dynamic;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(ZRActivityFundDynamic dynamic) {
    return new FundDynamicRefreshListener(dynamic);
  }

  @Override
  public void onRefresh() {
    dynamic.onPullRefresh();
  }
}
