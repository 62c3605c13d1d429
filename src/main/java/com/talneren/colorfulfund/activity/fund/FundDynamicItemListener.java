/*
 * Adapts FundDynamicAdapter's item-click callback to the activity: the clicked view and its
 * untyped item data go unchanged to ZRActivityFundDynamic.onItemClick. Any cast of itemData is
 * left to that method.
 */
package com.talneren.colorfulfund.activity.fund;

import android.view.View;

import com.talneren.colorfulfund.adapter.FundDynamicAdapter;

final class FundDynamicItemListener implements FundDynamicAdapter.ItemClickCallback {
  private final ZRActivityFundDynamic dynamic;

  private FundDynamicItemListener(ZRActivityFundDynamic dynamic) {
    this.dynamic = dynamic;
  }

  public static FundDynamicAdapter.ItemClickCallback create(ZRActivityFundDynamic dynamic) {
    return new FundDynamicItemListener(dynamic);
  }

  @Override
  public void onItemClick(View view, Object itemData) {
    dynamic.onItemClick(view, itemData);
  }
}
