/*
 * Binds the trade bill detail screen after the toolbar base binder has run. The redemption mark
 * text and the list are looked up by id and stored in the activity. Two image views get debounced
 * click listeners that call the activity's onClick. unbind clears the two fields after the base
 * class does; the click listeners stay attached.
 */
package com.talneren.colorfulfund.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.talneren.colorfulfund.R;

public class ZRActivitySubTradeBillDetail$$ViewBinder<T extends com.talneren.colorfulfund.activity.mine.ZRActivitySubTradeBillDetail> extends com.talneren.colorfulfund.activity.ZRActivityToolBar$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Parent binding runs first so the inherited toolbar fields are bound before this screen's
    // own.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.tv_redemption_mark, "field 'tvRedemptionMark'");
    target.tvRedemptionMark = finder.castView(view, R.id.tv_redemption_mark, "field 'tvRedemptionMark'");

    view = finder.findRequiredView(source, R.id.lv_trade_bill_detail, "field 'lvTradeBillDetail'");
    target.lvTradeBillDetail = finder.castView(view, R.id.lv_trade_bill_detail, "field 'lvTradeBillDetail'");

    // Both images forward to the same onClick, which opens the same web page for either id, so
    // they act as one link.
    view = finder.findRequiredView(source, R.id.img_ym_support_detail, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });

    view = finder.findRequiredView(source, R.id.img_ym_detail, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the two stored fields are cleared; the clickable images were never kept in the
    // activity.
    super.unbind(target);
    target.tvRedemptionMark = null;
    target.lvTradeBillDetail = null;
  }
}
