/*
 * Binds views for ZRActivityMyFundGroupDetail in the ButterKnife way. bind first lets the toolbar
 * parent binder run, then looks up each required view by id, casts four of them into the
 * activity's fields, and gives six views a debouncing click listener that calls the activity's
 * onClick. unbind clears only those four fields after the parent's cleanup, and the click
 * listeners stay on the views.
 */
package com.talneren.colorfulfund.activity.fund;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityToolBar$$ViewBinder;
import com.talneren.colorfulfund.ui.ZRViewPager;

public class ZRActivityMyFundGroupDetail$$ViewBinder<T extends ZRActivityMyFundGroupDetail> extends ZRActivityToolBar$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        target.textFundTotalAmount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_fund_total_amount, "field 'textFundTotalAmount'"), R.id.text_fund_total_amount, "field 'textFundTotalAmount'");
        target.viewPager = (ZRViewPager) finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
        // The description string is used in ButterKnife's error when the view is absent. This one
        // view serves both the field and the click binding.
        View view = (View) finder.findRequiredView(source, R.id.text_redeem, "field 'textRedeem' and method 'onClick'");
        target.textRedeem = (TextView) finder.castView(view, R.id.text_redeem, "field 'textRedeem'");
        // ButterKnife's DebouncingOnClickListener drops repeat clicks that arrive before the
        // previous one is handled, then defers to target.onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view1 = (View) finder.findRequiredView(source, R.id.img_ym_detail, "field 'btnYmDetail' and method 'onClick'");
        target.btnYmDetail = (ImageView) finder.castView(view1, R.id.img_ym_detail, "field 'btnYmDetail'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The local view is reused for ids that are bound only for clicks, and no field is kept
        // for them.
        view = (View) finder.findRequiredView(source, R.id.text_recover_investment, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.text_ymb, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.text_ymb_detail, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.img_ym_support_detail, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T detail) {
        super.unbind(detail);
        // Nulling the fields after super.unbind lets the activity drop its view references, so
        // reading them afterwards yields null.
        detail.textFundTotalAmount = null;
        detail.viewPager = null;
        detail.textRedeem = null;
        detail.btnYmDetail = null;
    }
}
