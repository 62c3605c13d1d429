/*
 * ButterKnife view binder for the set-password activity. It runs the toolbar base binder first,
 * then fills the password input and next button from the layout, and unbind clears those two
 * fields again.
 */
package com.talneren.colorfulfund.activity.cardmanager;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityToolBar$$ViewBinder;
import com.talneren.colorfulfund.ui.PasswordInputView;

public class ZRActivityTradePasswordSet$$ViewBinder<T extends ZRActivityTradePasswordSet> extends ZRActivityToolBar$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with the quoted field name when the id is missing from the
        // inflated layout. A layout change therefore shows up at bind time instead of as a null
        // field later.
        view = finder.findRequiredView(source, R.id.gpv_normal, "field 'gridPasswordView'");
        target.gridPasswordView = finder.castView(view, R.id.gpv_normal, "field 'gridPasswordView'");
        view = finder.findRequiredView(source, R.id.id_btn_next, "field 'btnNext'");
        target.btnNext = finder.castView(view, R.id.id_btn_next, "field 'btnNext'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.gridPasswordView = null;
        target.btnNext = null;
    }
}
