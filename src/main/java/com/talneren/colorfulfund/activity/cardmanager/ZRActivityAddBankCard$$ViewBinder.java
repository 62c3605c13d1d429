/*
 * Binds the add-bank-card screen's views into the activity's fields, and routes taps on the
 * bank-name text and the send-code button to the activity's onClick. Both views share one
 * debouncing listener. The parent binder runs first in bind and in unbind, so toolbar fields are
 * handled before this screen's own ones.
 */
package com.talneren.colorfulfund.activity.cardmanager;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityToolBar$$ViewBinder;

public class ZRActivityAddBankCard$$ViewBinder<T extends ZRActivityAddBankCard> extends ZRActivityToolBar$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        // A single listener instance serves both clickable views, so they share one debounce and
        // onClick must branch on the view id.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        };
        // findRequiredView fails with the given description when the layout lacks the id, so each
        // bound id must exist in the layout.
        View view = (View) finder.findRequiredView(source, R.id.id_txt_bank_name, "field 'txtBankName' and method 'onClick'");
        target.txtBankName = finder.castView(view, R.id.id_txt_bank_name, "field 'txtBankName'");
        view.setOnClickListener(click);
        ((View) finder.findRequiredView(source, R.id.id_btn_send_verifycode, "method 'onClick'")).setOnClickListener(click);
        target.edtBankCard = finder.castView(finder.findRequiredView(source, R.id.id_edt_bank_card, "field 'edtBankCard'"), R.id.id_edt_bank_card, "field 'edtBankCard'");
        // The SMS row is kept as a plain View with no cast, because the activity only shows it.
        target.llSms = finder.findRequiredView(source, R.id.id_ll_sms, "field 'llSms'");
        target.edtVcode = finder.castView(finder.findRequiredView(source, R.id.id_edt_vcode, "field 'edtVcode'"), R.id.id_edt_vcode, "field 'edtVcode'");
        target.btnNext = finder.castView(finder.findRequiredView(source, R.id.id_btn_next, "field 'btnNext'"), R.id.id_btn_next, "field 'btnNext'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Only the fields this binder set are cleared; the parent's unbind clears its own.
        target.txtBankName = null;
        target.edtBankCard = null;
        target.llSms = null;
        target.edtVcode = null;
        target.btnNext = null;
    }
}
