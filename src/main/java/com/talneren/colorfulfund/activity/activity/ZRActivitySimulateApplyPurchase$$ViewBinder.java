/*
 * ButterKnife binder that finds the purchase screen's views in the source and stores them in the
 * activity's package-visible fields, after the toolbar parent binder has bound its own. bind must
 * run before the activity touches those fields, and unbind clears them again so the activity stops
 * holding the views. Every lookup uses findRequiredView, so a missing id makes bind fail with a
 * message naming the field or method.
 */
package com.talneren.colorfulfund.activity.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityToolBar$$ViewBinder;
import com.talneren.colorfulfund.ui.ZRListView;

public class ZRActivitySimulateApplyPurchase$$ViewBinder<T extends ZRActivitySimulateApplyPurchase> extends ZRActivityToolBar$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binds the toolbar views first; unbind below also calls its parent first.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.id_edt_buy_money, "field 'edtBuyMoney'");
    target.edtBuyMoney = finder.castView(view, R.id.id_edt_buy_money, "field 'edtBuyMoney'");
    view = finder.findRequiredView(source, R.id.img_icon, "field 'imgIcon'");
    target.imgIcon = finder.castView(view, R.id.img_icon, "field 'imgIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'tvDescription'");
    target.tvDescription = finder.castView(view, R.id.tv_description, "field 'tvDescription'");
    view = finder.findRequiredView(source, R.id.id_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.id_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.id_btn_next, "field 'btnNext'");
    target.btnNext = finder.castView(view, R.id.id_btn_next, "field 'btnNext'");
    view = finder.findRequiredView(source, R.id.tv_activity_rule, "field 'tvActivityRule'");
    target.tvActivityRule = finder.castView(view, R.id.tv_activity_rule, "field 'tvActivityRule'");
    // The detail image only gets a click handler and is not stored in a field, which is why unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.img_ym_detail, "method 'onClick'");
    // The debouncing wrapper suppresses rapid repeat clicks, then hands the clicked view to the
    // activity's onClick, which dispatches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulls each of the seven fields that bind set, in the same order.
    target.edtBuyMoney = null;
    target.imgIcon = null;
    target.tvName = null;
    target.tvDescription = null;
    target.listView = null;
    target.btnNext = null;
    target.tvActivityRule = null;
  }
}
