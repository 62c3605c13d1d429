/*
 * Binds the five input, button and text views of ZRActivityModifyLoginPassword to their layout ids
 * after the toolbar superclass has bound its own fields, and clears them again on unbind.
 */
package com.talneren.colorfulfund.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityToolBar$$ViewBinder;

public class ZRActivityModifyLoginPassword$$ViewBinder<T extends ZRActivityModifyLoginPassword> extends ZRActivityToolBar$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The superclass binds first so its fields are set before these. The quoted field text is used
    // by ButterKnife in the error raised when a required id is missing.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.id_edt_mobile, "field 'edtMobile'");
    target.edtMobile = finder.castView(view, R.id.id_edt_mobile, "field 'edtMobile'");
    view = finder.findRequiredView(source, R.id.id_edt_vcode, "field 'edtVcode'");
    target.edtVcode = finder.castView(view, R.id.id_edt_vcode, "field 'edtVcode'");
    view = finder.findRequiredView(source, R.id.id_edt_password, "field 'edtPassword'");
    target.edtPassword = finder.castView(view, R.id.id_edt_password, "field 'edtPassword'");
    view = finder.findRequiredView(source, R.id.tv_send_verifycode, "field 'tvSmsCode'");
    target.tvSmsCode = finder.castView(view, R.id.tv_send_verifycode, "field 'tvSmsCode'");
    view = finder.findRequiredView(source, R.id.btn_complete, "field 'btnComplete'");
    target.btnComplete = finder.castView(view, R.id.btn_complete, "field 'btnComplete'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulls every field assigned in bind, so the activity stops referring to the views once
    // unbinding has run.
    target.edtMobile = null;
    target.edtVcode = null;
    target.edtPassword = null;
    target.tvSmsCode = null;
    target.btnComplete = null;
  }
}
