/*
 * Binds the fragment's pull-to-refresh list field to its layout view: bind looks the view up by id
 * in source (ButterKnife fails if it is absent), casts it and stores it on the target, and unbind
 * clears the field.
 */
package com.talneren.colorfulfund.fragment.fortunegroup;

import android.view.View;

import butterknife.ButterKnife;

import com.talneren.colorfulfund.R;

public class ZRFragmentFortuneGroupList$$ViewBinder<T extends com.talneren.colorfulfund.fragment.fortunegroup.ZRFragmentFortuneGroupList> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull_to_refresh_list_view, "field 'pullToRefreshListView'");
    target.pullToRefreshListView = finder.castView(view, R.id.pull_to_refresh_list_view, "field 'pullToRefreshListView'");
  }

  @Override
  public void unbind(T target) {
    target.pullToRefreshListView = null;
  }
}
