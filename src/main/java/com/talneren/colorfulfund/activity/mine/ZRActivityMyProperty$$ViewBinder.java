/*
 * Binds ZRActivityMyProperty's annotated fields to their views by id after the base toolbar binder
 * has run, and clears them again in unbind. Every lookup uses findRequiredView, which fails with
 * the quoted field description when the layout lacks that id, so a renamed id surfaces at bind
 * time rather than later as a null field.
 */
package com.talneren.colorfulfund.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityToolBar$$ViewBinder;

public class ZRActivityMyProperty$$ViewBinder<T extends ZRActivityMyProperty> extends ZRActivityToolBar$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder runs first, so the toolbar fields are bound before this screen's
        // fields.
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.tv_total_amount, "field 'tvTotalAmount'");
        target.tvTotalAmount = finder.castView(view, R.id.tv_total_amount, "field 'tvTotalAmount'");
        view = finder.findRequiredView(source, R.id.tv_total_income, "field 'tvTotalIncome'");
        target.tvTotalIncome = finder.castView(view, R.id.tv_total_income, "field 'tvTotalIncome'");
        view = finder.findRequiredView(source, R.id.tv_processing_amount, "field 'tvProcessingAmount'");
        target.tvProcessingAmount = finder.castView(view, R.id.tv_processing_amount, "field 'tvProcessingAmount'");
        // The chart text also gets a debouncing click listener that forwards to onChartClick,
        // matching the activity's @OnClick.
        view = finder.findRequiredView(source, R.id.tv_chart, "field 'tvChart' and method 'onChartClick'");
        target.tvChart = finder.castView(view, R.id.tv_chart, "field 'tvChart'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChartClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.lv_adjust, "field 'lvAdjust'");
        target.lvAdjust = finder.castView(view, R.id.lv_adjust, "field 'lvAdjust'");
        view = finder.findRequiredView(source, R.id.lv_property, "field 'lvProperty'");
        target.lvProperty = finder.castView(view, R.id.lv_property, "field 'lvProperty'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Only the fields are cleared; the click listener stays on the view.
        target.tvTotalAmount = null;
        target.tvTotalIncome = null;
        target.tvProcessingAmount = null;
        target.tvChart = null;
        target.lvAdjust = null;
        target.lvProperty = null;
    }
}
