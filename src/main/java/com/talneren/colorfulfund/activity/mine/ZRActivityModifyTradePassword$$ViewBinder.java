/*
 * Wires ZRActivityModifyTradePassword to its layout. bind first lets the toolbar superclass binder
 * run, then looks up ten required views by resource id, casts each to its field's declared type
 * and stores it on the target. It also attaches click listeners to the two protocol text views,
 * and both forward to target.onClick. unbind nulls the same ten fields after the superclass clears
 * its own; the click listeners stay on the views.
 */
package com.talneren.colorfulfund.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityToolBar$$ViewBinder;
import com.talneren.colorfulfund.widget.NumberKeyboardView;
import com.talneren.colorfulfund.widget.TextContextMenuEditText;

public class ZRActivityModifyTradePassword$$ViewBinder<T extends ZRActivityModifyTradePassword> extends ZRActivityToolBar$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    // findRequiredView fails with the quoted description if the id is missing from the source
    // layout, so a renamed id shows up at bind time rather than as a null field; castView then
    // casts the view to the field's type.
    target.edtUserName = finder.castView((View) finder.findRequiredView(source, R.id.id_edt_username, "field 'edtUserName'"), R.id.id_edt_username, "field 'edtUserName'");
    target.edtICCard = finder.castView((View) finder.findRequiredView(source, R.id.id_edt_iccard, "field 'edtICCard'"), R.id.id_edt_iccard, "field 'edtICCard'");
    target.edtBankCard = finder.castView((View) finder.findRequiredView(source, R.id.id_edt_bank_card, "field 'edtBankCard'"), R.id.id_edt_bank_card, "field 'edtBankCard'");
    target.edtMobile = finder.castView((View) finder.findRequiredView(source, R.id.id_edt_mobile, "field 'edtMobile'"), R.id.id_edt_mobile, "field 'edtMobile'");
    target.edtNewPassword = finder.castView((View) finder.findRequiredView(source, R.id.edt_new_password, "field 'edtNewPassword'"), R.id.edt_new_password, "field 'edtNewPassword'");
    // bankCardTypeView and tabline are declared as plain View, so they are stored without a cast.
    target.bankCardTypeView = (View) finder.findRequiredView(source, R.id.id_ll_bank_card_type, "field 'bankCardTypeView'");
    target.tabline = (View) finder.findRequiredView(source, R.id.id_tab_line, "field 'tabline'");
    target.txtCardInfo = finder.castView((View) finder.findRequiredView(source, R.id.id_txt_card_info, "field 'txtCardInfo'"), R.id.id_txt_card_info, "field 'txtCardInfo'");
    target.btnNext = finder.castView((View) finder.findRequiredView(source, R.id.id_btn_next, "field 'btnNext'"), R.id.id_btn_next, "field 'btnNext'");
    target.viewKeyboard = finder.castView((View) finder.findRequiredView(source, R.id.view_keyboard, "field 'viewKeyboard'"), R.id.view_keyboard, "field 'viewKeyboard'");
    ((View) finder.findRequiredView(source, R.id.id_txt_pay_protocal, "method 'onClick'")).setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener suppresses rapid repeat clicks. Both protocol links share the
        // one onClick, which tells them apart by view id.
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    ((View) finder.findRequiredView(source, R.id.id_txt_etrade_remote_protocal, "method 'onClick'")).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * The superclass clears its fields first, then these ten are nulled, so the activity keeps no
   * view references after unbinding.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.edtUserName = null;
    target.edtICCard = null;
    target.edtBankCard = null;
    target.edtMobile = null;
    target.edtNewPassword = null;
    target.bankCardTypeView = null;
    target.tabline = null;
    target.txtCardInfo = null;
    target.btnNext = null;
    target.viewKeyboard = null;
  }
}
