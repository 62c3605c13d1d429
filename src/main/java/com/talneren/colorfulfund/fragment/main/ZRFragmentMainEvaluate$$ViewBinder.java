/*
 * Binds searchIvDelete and layoutSearch of ZRFragmentMainEvaluate by finding each id and casting
 * it to the field's type, and nulls both in unbind.
 */
package com.talneren.colorfulfund.fragment.main;

import android.view.View;

import butterknife.ButterKnife;

import com.talneren.colorfulfund.R;

public class ZRFragmentMainEvaluate$$ViewBinder<T extends ZRFragmentMainEvaluate> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails here, naming the quoted field.
    view = finder.findRequiredView(source, R.id.search_iv_delete, "field 'searchIvDelete'");
    target.searchIvDelete = finder.castView(view, R.id.search_iv_delete, "field 'searchIvDelete'");
    view = finder.findRequiredView(source, R.id.layout_search, "field 'layoutSearch'");
    target.layoutSearch = finder.castView(view, R.id.layout_search, "field 'layoutSearch'");
  }

  @Override
  public void unbind(T target) {
    target.searchIvDelete = null;
    target.layoutSearch = null;
  }
}
