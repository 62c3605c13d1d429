package com.talneren.colorfulfund.activity.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityToolBar$$ViewBinder;

public class ZRActivityUserFeedBack$$ViewBinder<T extends ZRActivityUserFeedBack> extends ZRActivityToolBar$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    // Both EditTexts are required views; checkInputValid and onSubmitClicked read them directly.
    target.etContent = finder.castView((View) finder.findRequiredView(source, R.id.et_content, "field 'etContent'"), R.id.et_content, "field 'etContent'");
    target.etPhone = finder.castView((View) finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'"), R.id.et_phone, "field 'etPhone'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulled on unbind so no view outlives the binding.
    target.etContent = null;
    target.etPhone = null;
  }
}
