/*
 * Looks up the three views the fortune manager screen needs by id, casts them and stores them in
 * the activity's fields, after the toolbar binder has bound its own views. Unbind clears its
 * parent's fields first, then nulls these same three.
 */
package com.talneren.colorfulfund.activity.fund;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityToolBar$$ViewBinder;

public class ZRActivityFortuneMgr$$ViewBinder<T extends ZRActivityFortuneMgr> extends ZRActivityToolBar$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // Each lookup is required, so a layout missing one of these ids fails here instead of
        // leaving a null field.
        view = finder.findRequiredView(source, R.id.text_report, "field 'textReport'");
        target.textReport = finder.castView(view, R.id.text_report, "field 'textReport'");
        view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.swipe_layout, "field 'swipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
        target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.textReport = null;
        target.swipeRefreshLayout = null;
        target.listView = null;
    }
}
