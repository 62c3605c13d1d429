/*
 * Fills the pull-to-refresh list field of a ZRActivityArticleColumn after the toolbar binder's own
 * bindings, and clears it again on unbind. Each method calls super first, so the toolbar views are
 * handled before this screen's single view.
 */
package com.talneren.colorfulfund.activity.fortunegroup;

import android.view.View;

import butterknife.ButterKnife;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityToolBar$$ViewBinder;
import com.talneren.colorfulfund.ui.pull2refresh.ZRPullToRefreshListView;

public class ZRActivityArticleColumn$$ViewBinder<T extends ZRActivityArticleColumn> extends ZRActivityToolBar$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The description string names the field in the error ButterKnife raises when the layout lacks
    // this id.
    view = finder.findRequiredView(source, R.id.pull_to_refresh_list_view, "field 'pullToRefreshListView'");
    target.pullToRefreshListView = finder.castView(view, R.id.pull_to_refresh_list_view, "field 'pullToRefreshListView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.pullToRefreshListView = null;
  }
}
