/*
 * List item click listener that passes all four AdapterView arguments unchanged to
 * ZRActivityGroupFundDetail.onFundArrangementItemClick on the captured activity. These are the
 * parent, the clicked row view, its position and its row id.
 */
package com.talneren.colorfulfund.activity.fund;

import android.view.View;
import android.widget.AdapterView;

final class FundGroupDetailItemClickListener implements AdapterView.OnItemClickListener {
  private final ZRActivityGroupFundDetail detail;

  private FundGroupDetailItemClickListener(ZRActivityGroupFundDetail detail) {
    this.detail = detail;
  }

  public static AdapterView.OnItemClickListener create(ZRActivityGroupFundDetail detail) {
    return new FundGroupDetailItemClickListener(detail);
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    detail.onFundArrangementItemClick(parent, view, position, id);
  }
}
