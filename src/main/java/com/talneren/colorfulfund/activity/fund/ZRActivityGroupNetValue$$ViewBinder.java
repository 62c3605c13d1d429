/*
 * Binds the list view and the swipe-refresh layout of the net-value screen into the activity's
 * fields after the toolbar binder has bound its shared views, and clears them again on unbind.
 */
package com.talneren.colorfulfund.activity.fund;

import android.view.View;

import butterknife.ButterKnife;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityToolBar$$ViewBinder;
import com.talneren.colorfulfund.ui.ZRListView;
import com.talneren.colorfulfund.widget.ZRSwipeRefreshLayout;

public class ZRActivityGroupNetValue$$ViewBinder<T extends ZRActivityGroupNetValue> extends ZRActivityToolBar$$ViewBinder<T> {
  /**
   * findRequiredView throws if an id is missing from the layout, so both views must exist in it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
  }

  /**
   * The parent unbind runs first; afterwards both fields stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.listView = null;
    target.swipeRefreshLayout = null;
  }
}
