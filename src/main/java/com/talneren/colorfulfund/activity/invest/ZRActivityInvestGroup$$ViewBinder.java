/*
 * Binds the invest group screen with ButterKnife: it assigns the banner field and routes taps on
 * the two tabs and the two action buttons to the screen's single onClick, which branches on view
 * id. Unbinding clears only the banner field.
 */
package com.talneren.colorfulfund.activity.invest;

import android.view.View;

import com.talneren.colorfulfund.R;

public class ZRActivityInvestGroup$$ViewBinder<T extends com.talneren.colorfulfund.activity.invest.ZRActivityInvestGroup> extends com.talneren.colorfulfund.activity.ZRActivityToolBar$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so the toolbar views it handles are bound before this screen's
    // own.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.banner_main, "field 'bgaBanner'");
    target.bgaBanner = finder.castView(view, R.id.banner_main, "field 'bgaBanner'");
    view = finder.findRequiredView(source, R.id.rl_select_left, "method 'onClick'");
    // The debouncing wrapper drops taps that arrive before it re-arms on the next main-thread
    // pass, so a fast double tap fires onClick once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_select_right, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_deposit, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_recharge, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.bgaBanner = null;
  }
}
