/*
 * Attaches the fund detail screen's views to a ZRActivityFundDetail. bind first runs the toolbar
 * parent binder, then finds each required view by resource id, casts it to the field's type and
 * stores it in the target. It also gives two image views debounced click listeners that forward to
 * target.onClick. unbind calls the parent and then sets back to null every view field that bind
 * assigned. bind must run before the activity reads these fields, and unbind runs after; the click
 * listeners stay on their views.
 */
package com.talneren.colorfulfund.activity.fund;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityToolBar$$ViewBinder;

/**
 * Binding T to the activity type lets bind write the activity's package-private fields directly
 * and reuse the toolbar binder's work through super.
 */
public class ZRActivityFundDetail$$ViewBinder<T extends ZRActivityFundDetail> extends ZRActivityToolBar$$ViewBinder<T> {
  /**
   * Every lookup hands source to finder, so the same code searches whatever root the caller binds
   * against, such as the activity or an inflated view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so the toolbar fields are in place before this screen's views
    // are bound.
    super.bind(finder, target, source);

    // One reused local holds each found view just long enough to cast it or attach a listener.
    View view;
    // findRequiredView throws when the id is absent from the layout, and the quoted text names the
    // field in that error; castView then throws if the view is not the field's declared type.
    view = finder.findRequiredView(source, R.id.text_fund_name, "field 'textFundName'");
    target.textFundName = finder.castView(view, R.id.text_fund_name, "field 'textFundName'");
    view = finder.findRequiredView(source, R.id.text_fund_code, "field 'textFundCode'");
    target.textFundCode = finder.castView(view, R.id.text_fund_code, "field 'textFundCode'");
    view = finder.findRequiredView(source, R.id.text_fund_latestnet, "field 'textFundLatestnet'");
    target.textFundLatestnet = finder.castView(view, R.id.text_fund_latestnet, "field 'textFundLatestnet'");
    view = finder.findRequiredView(source, R.id.text_date, "field 'textDate'");
    target.textDate = finder.castView(view, R.id.text_date, "field 'textDate'");
    view = finder.findRequiredView(source, R.id.text_fund_dailytrading, "field 'textFundDailyRrading'");
    target.textFundDailyRrading = finder.castView(view, R.id.text_fund_dailytrading, "field 'textFundDailyRrading'");
    view = finder.findRequiredView(source, R.id.text_risklevel, "field 'textRiskLevel'");
    target.textRiskLevel = finder.castView(view, R.id.text_risklevel, "field 'textRiskLevel'");
    view = finder.findRequiredView(source, R.id.text_chargingmethods, "field 'textChargingMethods'");
    target.textChargingMethods = finder.castView(view, R.id.text_chargingmethods, "field 'textChargingMethods'");
    view = finder.findRequiredView(source, R.id.text_purchaseamount, "field 'textPurchaseAmount'");
    target.textPurchaseAmount = finder.castView(view, R.id.text_purchaseamount, "field 'textPurchaseAmount'");
    view = finder.findRequiredView(source, R.id.text_redemptionarrivaltime, "field 'textRedemptionArrivalTime'");
    target.textRedemptionArrivalTime = finder.castView(view, R.id.text_redemptionarrivaltime, "field 'textRedemptionArrivalTime'");
    view = finder.findRequiredView(source, R.id.text_minimumredemptionofshares, "field 'textMinimumRedemptionOfShares'");
    target.textMinimumRedemptionOfShares = finder.castView(view, R.id.text_minimumredemptionofshares, "field 'textMinimumRedemptionOfShares'");
    view = finder.findRequiredView(source, R.id.purch_grid_view, "field 'purchGridView'");
    target.purchGridView = finder.castView(view, R.id.purch_grid_view, "field 'purchGridView'");
    view = finder.findRequiredView(source, R.id.redem_grid_view, "field 'redemGridView'");
    target.redemGridView = finder.castView(view, R.id.redem_grid_view, "field 'redemGridView'");
    view = finder.findRequiredView(source, R.id.text_fundcompany, "field 'textFundCompany'");
    target.textFundCompany = finder.castView(view, R.id.text_fundcompany, "field 'textFundCompany'");
    view = finder.findRequiredView(source, R.id.text_fundmanager, "field 'textFundManager'");
    target.textFundManager = finder.castView(view, R.id.text_fundmanager, "field 'textFundManager'");
    // text_fundcode is a different id from text_fund_code on the earlier line, so the code appears
    // in a second view held by textFundCode2.
    view = finder.findRequiredView(source, R.id.text_fundcode, "field 'textFundCode2'");
    target.textFundCode2 = finder.castView(view, R.id.text_fundcode, "field 'textFundCode2'");
    view = finder.findRequiredView(source, R.id.text_fund_fullname, "field 'textFundFullName'");
    target.textFundFullName = finder.castView(view, R.id.text_fund_fullname, "field 'textFundFullName'");
    // The quoted description follows the field name rather than the id, so a missing text_last_gm
    // is reported as textCurrentScale.
    view = finder.findRequiredView(source, R.id.text_last_gm, "field 'textCurrentScale'");
    target.textCurrentScale = finder.castView(view, R.id.text_last_gm, "field 'textCurrentScale'");
    view = finder.findRequiredView(source, R.id.text_last_rate, "field 'textLastRate'");
    target.textLastRate = finder.castView(view, R.id.text_last_rate, "field 'textLastRate'");
    view = finder.findRequiredView(source, R.id.text_fund_type, "field 'textFundType'");
    target.textFundType = finder.castView(view, R.id.text_fund_type, "field 'textFundType'");
    view = finder.findRequiredView(source, R.id.text_bywayofdividend, "field 'textByWayOfDividend'");
    target.textByWayOfDividend = finder.castView(view, R.id.text_bywayofdividend, "field 'textByWayOfDividend'");
    view = finder.findRequiredView(source, R.id.text_managementfee, "field 'textManagementFee'");
    target.textManagementFee = finder.castView(view, R.id.text_managementfee, "field 'textManagementFee'");
    view = finder.findRequiredView(source, R.id.text_hostingrates, "field 'textHostingRates'");
    target.textHostingRates = finder.castView(view, R.id.text_hostingrates, "field 'textHostingRates'");
    view = finder.findRequiredView(source, R.id.text_established, "field 'textEstablished'");
    target.textEstablished = finder.castView(view, R.id.text_established, "field 'textEstablished'");
    // These three views are the collapsible section, its tap area and its rotating arrow, which
    // the activity animates.
    view = finder.findRequiredView(source, R.id.ll_auto, "field 'autoLl'");
    target.autoLl = finder.castView(view, R.id.ll_auto, "field 'autoLl'");
    view = finder.findRequiredView(source, R.id.rl_arrow, "field 'arrowRl'");
    target.arrowRl = finder.castView(view, R.id.rl_arrow, "field 'arrowRl'");
    view = finder.findRequiredView(source, R.id.img_arrow, "field 'arrowImg'");
    target.arrowImg = finder.castView(view, R.id.img_arrow, "field 'arrowImg'");
    // The two image views are looked up only so listeners can be attached, and no field keeps
    // them; their error text names the handler method instead of a field.
    view = finder.findRequiredView(source, R.id.img_ym_support_detail, "method 'onClick'");
    // A DebouncingOnClickListener ignores a second click that arrives before its re-enable is
    // posted to the main thread, so a quick double tap starts the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Both listeners call the same target.onClick, which tells the views apart by id.
    view = finder.findRequiredView(source, R.id.img_ym_detail, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Clears references so the activity no longer holds its views once they are gone.
   */
  @Override public void unbind(T target) {
    // The parent is unbound first, mirroring the order used in bind.
    super.unbind(target);

    // After these assignments, any use of these fields on the target reads null.
    target.textFundName = null;
    target.textFundCode = null;
    target.textFundLatestnet = null;
    target.textDate = null;
    target.textFundDailyRrading = null;
    target.textRiskLevel = null;
    target.textChargingMethods = null;
    target.textPurchaseAmount = null;
    target.textRedemptionArrivalTime = null;
    target.textMinimumRedemptionOfShares = null;
    target.purchGridView = null;
    target.redemGridView = null;
    target.textFundCompany = null;
    target.textFundManager = null;
    target.textFundCode2 = null;
    target.textFundFullName = null;
    target.textCurrentScale = null;
    target.textLastRate = null;
    target.textFundType = null;
    target.textByWayOfDividend = null;
    target.textManagementFee = null;
    target.textHostingRates = null;
    target.textEstablished = null;
    target.autoLl = null;
    target.arrowRl = null;
    target.arrowImg = null;
  }
}
