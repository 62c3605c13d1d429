/*
 * Binds the investment-management screen: after the toolbar binder runs, four views are looked up
 * as required, cast and stored in the activity's fields, and three clickable views route taps to
 * the activity's onClick through debouncing listeners. Unbind nulls the four fields; the click
 * listeners are left on the views.
 */
package com.talneren.colorfulfund.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityToolBar$$ViewBinder;
import com.talneren.colorfulfund.ui.ZRListView;

public class ZRActivityInvestManage$$ViewBinder<T extends ZRActivityInvestManage> extends ZRActivityToolBar$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.lv_bill, "field 'lvBill'");
        target.lvBill = finder.castView(view, R.id.lv_bill, "field 'lvBill'");
        view = finder.findRequiredView(source, R.id.invest_layout, "field 'lLInvest'");
        target.lLInvest = finder.castView(view, R.id.invest_layout, "field 'lLInvest'");
        view = finder.findRequiredView(source, R.id.view_content_container, "field 'lLContainer'");
        target.lLContainer = finder.castView(view, R.id.view_content_container, "field 'lLContainer'");
        // This view is both a field and a click target, so one lookup serves both; the other two
        // click views are not stored.
        view = finder.findRequiredView(source, R.id.img_ym_detail, "field 'btnYmDetail' and method 'onClick'");
        target.btnYmDetail = finder.castView(view, R.id.img_ym_detail, "field 'btnYmDetail'");
        // target is final so the anonymous listeners can call it; DebouncingOnClickListener drops
        // repeated taps that arrive in quick succession before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.img_ym_support_detail, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_open, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // super clears the toolbar binder's fields before this class nulls its own.
        super.unbind(target);

        target.lvBill = null;
        target.lLInvest = null;
        target.lLContainer = null;
        target.btnYmDetail = null;
    }
}
