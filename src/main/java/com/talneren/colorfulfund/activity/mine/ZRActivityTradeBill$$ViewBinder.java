/*
 * Binds ZRActivityTradeBill's list field and click handlers after the parent binder has done its
 * part, and clears the field again on unbind.
 */
package com.talneren.colorfulfund.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityToolBar$$ViewBinder;

public class ZRActivityTradeBill$$ViewBinder<T extends ZRActivityTradeBill> extends ZRActivityToolBar$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        target.lvTradeBill = finder.castView(finder.findRequiredView(source, R.id.lv_trade_bill, "field 'lvTradeBill'"),
                R.id.lv_trade_bill, "field 'lvTradeBill'");
        // Both detail images lead to the same onClick through TradeBillClickListener;
        // findRequiredView fails if either id is missing from the layout.
        finder.<View>findRequiredView(source, R.id.img_ym_detail, "method 'onClick'").setOnClickListener(TradeBillClickListener.create(target));
        finder.<View>findRequiredView(source, R.id.img_ym_support_detail, "method 'onClick'").setOnClickListener(TradeBillClickListener.create(target));
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Only lvTradeBill is cleared here; the click listeners stay on their views.
        target.lvTradeBill = null;
    }
}
