/*
 * Binds the nickname screen after the toolbar binder: finds the nickname input by id, stores it on
 * the activity, and clears it in unbind after the parent's cleanup.
 */
package com.talneren.colorfulfund.activity.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityToolBar$$ViewBinder;

public class ZRActivityUpdateNickname$$ViewBinder<T extends ZRActivityUpdateNickname> extends ZRActivityToolBar$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    target.edtNickname = finder.castView((View) finder.findRequiredView(source, R.id.edt_nickname, "field 'edtNickname'"), R.id.edt_nickname, "field 'edtNickname'");
  }

  /**
   * Only the nickname field is cleared; the toolbar fields are handled by the parent unbind.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.edtNickname = null;
  }
}
