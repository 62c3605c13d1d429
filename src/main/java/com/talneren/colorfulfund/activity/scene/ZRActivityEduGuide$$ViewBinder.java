/*
 * Looks up the back image button and the next button in the source view by resource id, casts them
 * and stores them in the target activity's fields; unbind clears both references.
 */
package com.talneren.colorfulfund.activity.scene;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.talneren.colorfulfund.R;

public class ZRActivityEduGuide$$ViewBinder<T extends ZRActivityEduGuide> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent, and the description string names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.imgBtn_back, "field 'imgBtnBack'");
    target.imgBtnBack = finder.castView(view, R.id.imgBtn_back, "field 'imgBtnBack'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
  }

  @Override public void unbind(T target) {
    target.imgBtnBack = null;
    target.btnNext = null;
  }
}
