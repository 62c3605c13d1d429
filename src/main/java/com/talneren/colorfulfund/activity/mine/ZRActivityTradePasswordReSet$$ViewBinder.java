/*
 * Binds the trade password reset screen after the toolbar binder: finds the password input and the
 * next button by id, stores both on the activity, and clears both in unbind after the parent's own
 * cleanup.
 */
package com.talneren.colorfulfund.activity.mine;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityToolBar$$ViewBinder;
import com.talneren.colorfulfund.ui.PasswordInputView;

public class ZRActivityTradePasswordReSet$$ViewBinder<T extends ZRActivityTradePasswordReSet> extends ZRActivityToolBar$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    target.gridPasswordView = finder.castView((View) finder.findRequiredView(source, R.id.gpv_normal, "field 'gridPasswordView'"), R.id.gpv_normal, "field 'gridPasswordView'");
    target.btnNext = finder.castView((View) finder.findRequiredView(source, R.id.id_btn_next, "field 'btnNext'"), R.id.id_btn_next, "field 'btnNext'");
  }

  /**
   * Leaves no reference to the views on the activity once it is unbound.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.gridPasswordView = null;
    target.btnNext = null;
  }
}
