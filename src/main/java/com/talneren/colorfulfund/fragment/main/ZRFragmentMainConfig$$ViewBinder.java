/*
 * Binds the four annotated view fields of ZRFragmentMainConfig by finding each id in the source
 * and casting it to the field's type, then clears them again in unbind.
 */
package com.talneren.colorfulfund.fragment.main;

import android.view.View;

import butterknife.ButterKnife;

import com.talneren.colorfulfund.R;

public class ZRFragmentMainConfig$$ViewBinder<T extends ZRFragmentMainConfig> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails when the layout lacks the id, and the quoted field name identifies
    // which binding broke.
    view = finder.findRequiredView(source, R.id.cv_first, "field 'cvFirst'");
    target.cvFirst = finder.castView(view, R.id.cv_first, "field 'cvFirst'");
    view = finder.findRequiredView(source, R.id.cv_second, "field 'cvSecond'");
    target.cvSecond = finder.castView(view, R.id.cv_second, "field 'cvSecond'");
    view = finder.findRequiredView(source, R.id.dragview, "field 'dragview'");
    target.dragview = finder.castView(view, R.id.dragview, "field 'dragview'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch'");
    target.btnSearch = finder.castView(view, R.id.btn_search, "field 'btnSearch'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the fragment's references to views that have been torn down.
    target.cvFirst = null;
    target.cvSecond = null;
    target.dragview = null;
    target.btnSearch = null;
  }
}
