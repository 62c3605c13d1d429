/*
 * Wires the fortune container fragment's views and clicks for ButterKnife. bind looks up each
 * required view in the source by resource id, casts it into the matching field of the target, and
 * attaches debouncing click listeners that all forward to the target's single onClick. unbind
 * clears the same fields, so the fragment stops holding views after its layout is gone. Every
 * lookup is required, so a layout missing any of these ids makes bind throw instead of leaving a
 * field null.
 */
package com.talneren.colorfulfund.fragment.fortunemanager;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.ui.ZRListView;

/**
 * Typed on T so any subclass of the fragment reuses these assignments; the target's fields must
 * stay non-private because they are written directly from here.
 */
public class ZRFragmentFortuneContainer$$ViewBinder<T extends ZRFragmentFortuneContainer> implements ButterKnife.ViewBinder<T> {
  /**
   * One view variable is reused for every lookup, so each listener has to be attached right after
   * its own lookup and before view is reassigned, or it would land on the wrong widget. The quoted
   * description strings are only used in the error raised when a view is missing or has the wrong
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair is the same two steps: find the view in the source, then cast it to the field's
    // declared type; a type mismatch between layout and field fails here, at bind time.
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.text_recent_n_year_yields, "field 'textRecentNYearYields'");
    target.textRecentNYearYields = finder.castView(view, R.id.text_recent_n_year_yields, "field 'textRecentNYearYields'");
    view = finder.findRequiredView(source, R.id.text_recent_n_year_yields_value, "field 'textRecentNYearYieldsValue'");
    target.textRecentNYearYieldsValue = finder.castView(view, R.id.text_recent_n_year_yields_value, "field 'textRecentNYearYieldsValue'");
    // The description names both the field and onClick, so a failure on this id reports both uses.
    view = finder.findRequiredView(source, R.id.text_excess_yields, "field 'textExcessYields' and method 'onClick'");
    target.textExcessYields = finder.castView(view, R.id.text_excess_yields, "field 'textExcessYields'");
    // ButterKnife's debouncing listener ignores further clicks until the previous one has been
    // handled and re-enabled on the main thread, so a rapid double tap reaches onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_excess_yields_value, "field 'textExcessYieldsValue'");
    target.textExcessYieldsValue = finder.castView(view, R.id.text_excess_yields_value, "field 'textExcessYieldsValue'");
    view = finder.findRequiredView(source, R.id.text_outperform_market, "field 'textOutPerformMarket'");
    target.textOutPerformMarket = finder.castView(view, R.id.text_outperform_market, "field 'textOutPerformMarket'");
    // Both web views are bound here but configured and loaded only later by the fragment.
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview, "field 'webView'");
    // The middle tab areas are stored as plain View, so no cast step is needed; the fragment tells
    // them apart in onClick by id alone.
    view = finder.findRequiredView(source, R.id.view_middle_tab1, "field 'middleTabView1' and method 'onClick'");
    target.middleTabView1 = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.view_middle_tab2, "field 'middleTabView2' and method 'onClick'");
    target.middleTabView2 = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.view_middle_tab3, "field 'middleTabView3' and method 'onClick'");
    target.middleTabView3 = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The tab underline is also kept as a plain View; the fragment resizes and slides it rather
    // than reading any widget type from it.
    view = finder.findRequiredView(source, R.id.view_tab_line, "field 'tabViewLine'");
    target.tabViewLine = view;
    view = finder.findRequiredView(source, R.id.tab_group_net_worth, "field 'tabNetWorth'");
    target.tabNetWorth = finder.castView(view, R.id.tab_group_net_worth, "field 'tabNetWorth'");
    view = finder.findRequiredView(source, R.id.tab_earnings_chart, "field 'tabEarningsChart'");
    target.tabEarningsChart = finder.castView(view, R.id.tab_earnings_chart, "field 'tabEarningsChart'");
    view = finder.findRequiredView(source, R.id.tab_funds_decline_chart, "field 'tabFundsDeclineChart'");
    target.tabFundsDeclineChart = finder.castView(view, R.id.tab_funds_decline_chart, "field 'tabFundsDeclineChart'");
    view = finder.findRequiredView(source, R.id.tab_adjust_detail_chart, "field 'tabAdjustDetailChart'");
    target.tabAdjustDetailChart = finder.castView(view, R.id.tab_adjust_detail_chart, "field 'tabAdjustDetailChart'");
    view = finder.findRequiredView(source, R.id.second_webview, "field 'secondWebView'");
    target.secondWebView = finder.castView(view, R.id.second_webview, "field 'secondWebView'");
    view = finder.findRequiredView(source, R.id.view_fund_adjust_detail_title, "field 'viewFundAdjustDetailTitle'");
    target.viewFundAdjustDetailTitle = finder.castView(view, R.id.view_fund_adjust_detail_title, "field 'viewFundAdjustDetailTitle'");
    view = finder.findRequiredView(source, R.id.view_group_worth_detail_title, "field 'viewGroupWorthDetailTitle'");
    target.viewGroupWorthDetailTitle = finder.castView(view, R.id.view_group_worth_detail_title, "field 'viewGroupWorthDetailTitle'");
    view = finder.findRequiredView(source, R.id.adjust_list_view, "field 'adjustListView'");
    target.adjustListView = finder.castView(view, R.id.adjust_list_view, "field 'adjustListView'");
    view = finder.findRequiredView(source, R.id.group_worth_list_view, "field 'groupWorthListView'");
    target.groupWorthListView = finder.castView(view, R.id.group_worth_list_view, "field 'groupWorthListView'");
    view = finder.findRequiredView(source, R.id.tab_fund_detail, "field 'tabFundDetail' and method 'onClick'");
    target.tabFundDetail = finder.castView(view, R.id.tab_fund_detail, "field 'tabFundDetail'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tab_onkey_purchase, "field 'tabOnkeyPurchase'");
    target.tabOnkeyPurchase = finder.castView(view, R.id.tab_onkey_purchase, "field 'tabOnkeyPurchase'");
    view = finder.findRequiredView(source, R.id.rl_novice_red, "field 'rlNoviceRed' and method 'onClick'");
    target.rlNoviceRed = finder.castView(view, R.id.rl_novice_red, "field 'rlNoviceRed'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_novice_red, "field 'textNoviceRed'");
    target.textNoviceRed = finder.castView(view, R.id.text_novice_red, "field 'textNoviceRed'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onClick'");
    target.tvMore = finder.castView(view, R.id.tv_more, "field 'tvMore'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // These five ids have click handling but no field, so only a listener is attached and the view
    // is not stored on the target.
    view = finder.findRequiredView(source, R.id.view_middle_tab0, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_onkey_purchase, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_ym_detail, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_ym_support_detail, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_invest_manage, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls all 25 fields that bind assigned. The click listeners are not removed and stay on the
   * views, which go away with the layout; any field read after this point is null.
   */
  @Override public void unbind(T target) {
    target.scrollView = null;
    target.textRecentNYearYields = null;
    target.textRecentNYearYieldsValue = null;
    target.textExcessYields = null;
    target.textExcessYieldsValue = null;
    target.textOutPerformMarket = null;
    target.webView = null;
    target.middleTabView1 = null;
    target.middleTabView2 = null;
    target.middleTabView3 = null;
    target.tabViewLine = null;
    target.tabNetWorth = null;
    target.tabEarningsChart = null;
    target.tabFundsDeclineChart = null;
    target.tabAdjustDetailChart = null;
    target.secondWebView = null;
    target.viewFundAdjustDetailTitle = null;
    target.viewGroupWorthDetailTitle = null;
    target.adjustListView = null;
    target.groupWorthListView = null;
    target.tabFundDetail = null;
    target.tabOnkeyPurchase = null;
    target.rlNoviceRed = null;
    target.textNoviceRed = null;
    target.tvMore = null;
  }
}
