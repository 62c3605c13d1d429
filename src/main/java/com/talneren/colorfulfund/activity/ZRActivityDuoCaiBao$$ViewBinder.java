/*
 * Wires the views of ZRActivityDuoCaiBao's layout into its fields and hooks up its click handling.
 * It extends the toolbar activity's binder, so the parent's views are bound first. bind looks each
 * view up by resource id in source, casts it to the field's declared type and stores it on target.
 * Four views (tv_deposit, rl_select_left, rl_select_right, tv_recharge) get listeners that forward
 * to target.onClick. unbind nulls the same fields after the parent's unbind, so the two methods
 * must stay in step whenever a field is added or removed.
 */
package com.talneren.colorfulfund.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneren.colorfulfund.R;

public class ZRActivityDuoCaiBao$$ViewBinder<T extends ZRActivityDuoCaiBao> extends ZRActivityToolBar$$ViewBinder<T> {
  /**
   * Runs once per bind, and finder decides how source is searched. Every lookup here is required,
   * so a layout missing any of these ids fails during binding instead of leaving a null field
   * behind.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Binds the toolbar-level fields first, so the views below are set on top of what the parent
    // binder already assigned.
    super.bind(finder, target, source);

    // One scratch reference is reused for every lookup. Each listener reads its own v argument,
    // not this variable, so reassigning it later does not affect listeners already attached.
    View view;
    view = finder.findRequiredView(source, R.id.ll_tab_view, "field 'llTabView'");
    target.llTabView = finder.castView(view, R.id.ll_tab_view, "field 'llTabView'");
    view = finder.findRequiredView(source, R.id.tv_loading_tip, "field 'tvLoadingTip'");
    target.tvLoadingTip = finder.castView(view, R.id.tv_loading_tip, "field 'tvLoadingTip'");
    view = finder.findRequiredView(source, R.id.view_loading, "field 'viewLoading'");
    target.viewLoading = finder.castView(view, R.id.view_loading, "field 'viewLoading'");
    view = finder.findRequiredView(source, R.id.tv_loadingfail_tip, "field 'tvLoadingfailTip'");
    target.tvLoadingfailTip = finder.castView(view, R.id.tv_loadingfail_tip, "field 'tvLoadingfailTip'");
    view = finder.findRequiredView(source, R.id.view_loading_fail, "field 'viewLoadingFail'");
    target.viewLoadingFail = finder.castView(view, R.id.view_loading_fail, "field 'viewLoadingFail'");
    view = finder.findRequiredView(source, R.id.img_empty, "field 'imgEmpty'");
    target.imgEmpty = finder.castView(view, R.id.img_empty, "field 'imgEmpty'");
    view = finder.findRequiredView(source, R.id.text_empty, "field 'textEmpty'");
    target.textEmpty = finder.castView(view, R.id.text_empty, "field 'textEmpty'");
    view = finder.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    target.viewEmpty = finder.castView(view, R.id.view_empty, "field 'viewEmpty'");
    // The two divider lines are declared as plain View fields, so the found view is stored without
    // a cast.
    view = finder.findRequiredView(source, R.id.line_diver_left, "field 'mLineLeft'");
    target.mLineLeft = view;
    view = finder.findRequiredView(source, R.id.line_diver_right, "field 'mLineRight'");
    target.mLineRight = view;
    view = finder.findRequiredView(source, R.id.tv_year_left, "field 'mTvLeft'");
    target.mTvLeft = finder.castView(view, R.id.tv_year_left, "field 'mTvLeft'");
    view = finder.findRequiredView(source, R.id.tv_yield_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_yield_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.tv_total_amount, "field 'mTvTotalAmout'");
    target.mTvTotalAmout = finder.castView(view, R.id.tv_total_amount, "field 'mTvTotalAmout'");
    view = finder.findRequiredView(source, R.id.tv_yesterday_profit, "field 'mTvYesterday'");
    target.mTvYesterday = finder.castView(view, R.id.tv_yesterday_profit, "field 'mTvYesterday'");
    view = finder.findRequiredView(source, R.id.tv_accumulated_profit, "field 'mTvAccumulated'");
    target.mTvAccumulated = finder.castView(view, R.id.tv_accumulated_profit, "field 'mTvAccumulated'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
    // tv_deposit is both a field and a click source, so its description names both for the error
    // message. The listener below is attached to the same view object just stored in mDeposit.
    view = finder.findRequiredView(source, R.id.tv_deposit, "field 'mDeposit' and method 'onClick'");
    target.mDeposit = finder.castView(view, R.id.tv_deposit, "field 'mDeposit'");
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_fund_name, "field 'tvFundName'");
    target.tvFundName = finder.castView(view, R.id.tv_fund_name, "field 'tvFundName'");
    view = finder.findRequiredView(source, R.id.rl_web_container, "field 'webContainer'");
    target.webContainer = finder.castView(view, R.id.rl_web_container, "field 'webContainer'");
    // The two tab headers and the recharge button are click-only: each view is looked up to attach
    // the listener but is not kept on target.
    view = finder.findRequiredView(source, R.id.rl_select_left, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_select_right, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_recharge, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
  }

  /**
   * Clears each field that bind assigned, after the parent binder has cleared its own fields; the
   * click listeners stay on the views.
   */
  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.llTabView = null;
    target.tvLoadingTip = null;
    target.viewLoading = null;
    target.tvLoadingfailTip = null;
    target.viewLoadingFail = null;
    target.imgEmpty = null;
    target.textEmpty = null;
    target.viewEmpty = null;
    target.mLineLeft = null;
    target.mLineRight = null;
    target.mTvLeft = null;
    target.mTvRight = null;
    target.mTvTotalAmout = null;
    target.mTvYesterday = null;
    target.mTvAccumulated = null;
    target.mScrollView = null;
    target.mDeposit = null;
    target.tvFundName = null;
    target.webContainer = null;
  }
}
