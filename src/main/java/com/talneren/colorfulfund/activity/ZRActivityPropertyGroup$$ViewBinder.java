/*
 * Binds the views of ZRActivityPropertyGroup on top of the ones its toolbar base binder handles.
 * Five display widgets are stored in the target's fields. Seven tappable rows or images all
 * forward debounced clicks to the single target.onClick, which tells them apart by view id. Unbind
 * clears the five fields and leaves the click listeners attached to the views.
 */
package com.talneren.colorfulfund.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneren.colorfulfund.R;

public class ZRActivityPropertyGroup$$ViewBinder<T extends ZRActivityPropertyGroup> extends ZRActivityToolBar$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so the toolbar views it owns are bound before this subclass adds
    // its own.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description if the id is not found in the source, so
    // every id here must be present in the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_total_amount, "field 'tvTotalAmount'");
    target.tvTotalAmount = finder.castView(view, R.id.tv_total_amount, "field 'tvTotalAmount'");
    view = finder.findRequiredView(source, R.id.tv_group_money, "field 'tvGrouplProfit'");
    target.tvGrouplProfit = finder.castView(view, R.id.tv_group_money, "field 'tvGrouplProfit'");
    view = finder.findRequiredView(source, R.id.tv_duocai_money, "field 'tvDcTotalProfit'");
    target.tvDcTotalProfit = finder.castView(view, R.id.tv_duocai_money, "field 'tvDcTotalProfit'");
    view = finder.findRequiredView(source, R.id.img_red_point, "field 'imgRedPoint'");
    target.imgRedPoint = finder.castView(view, R.id.img_red_point, "field 'imgRedPoint'");
    view = finder.findRequiredView(source, R.id.tv_bank_cards_num, "field 'tvBankCardsNum'");
    target.tvBankCardsNum = finder.castView(view, R.id.tv_bank_cards_num, "field 'tvBankCardsNum'");
    // These clickable views get no field; they are looked up only to attach a listener, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rl_my_baby, "method 'onClick'");
    // Each listener is debounced, so a rapid double tap on a row opens its screen once rather than
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_risk_evaluation, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_trade_bill, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_binding_bank_cards, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_help, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The detail image is wired the same way; onClick adds a title and URL extra for it before
    // opening a web page.
    view = finder.findRequiredView(source, R.id.img_ym_detail, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_invest_manage, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // The base unbind runs first and clears the toolbar fields; after that, only the five fields
    // bound here are set to null.
    super.unbind(target);

    target.tvTotalAmount = null;
    target.tvGrouplProfit = null;
    target.tvDcTotalProfit = null;
    target.imgRedPoint = null;
    target.tvBankCardsNum = null;
  }
}
