/*
 * Binds the collection screen's pull-to-refresh list into the activity's field after the toolbar
 * binder's own bindings, and clears that field again on unbind, so the activity must not use the
 * view after unbind.
 */
package com.talneren.colorfulfund.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityToolBar$$ViewBinder;
import com.talneren.colorfulfund.ui.pull2refresh.ZRPullToRefreshListView;

public class ZRActivityCollection$$ViewBinder<T extends ZRActivityCollection> extends ZRActivityToolBar$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.pull_to_refresh_list_view, "field 'pullToRefreshListView'");
        target.pullToRefreshListView = finder.castView(view, R.id.pull_to_refresh_list_view, "field 'pullToRefreshListView'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Dropping this reference is why the activity's refreshList checks the view for null.
        target.pullToRefreshListView = null;
    }
}
