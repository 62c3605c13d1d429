/*
 * ButterKnife view binder for the confirm activity. After the toolbar base binder runs, it looks
 * up the tip text, password input and button by id and casts each to its field type. Unbind sets
 * the same three fields to null so the activity no longer holds the views.
 */
package com.talneren.colorfulfund.activity.cardmanager;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityToolBar$$ViewBinder;
import com.talneren.colorfulfund.ui.PasswordInputView;

public class ZRActivityTradePasswordSetConfirm$$ViewBinder<T extends ZRActivityTradePasswordSetConfirm> extends ZRActivityToolBar$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.id_txt_tip, "field 'textTip'");
        target.textTip = finder.castView(view, R.id.id_txt_tip, "field 'textTip'");
        view = finder.findRequiredView(source, R.id.gpv_normal, "field 'gridPasswordView'");
        target.gridPasswordView = finder.castView(view, R.id.gpv_normal, "field 'gridPasswordView'");
        view = finder.findRequiredView(source, R.id.id_btn_next, "field 'btnNext'");
        target.btnNext = finder.castView(view, R.id.id_btn_next, "field 'btnNext'");
    }

    @Override
    public void unbind(T target) {
        // The base unbind runs first so that the toolbar fields are released as well.
        super.unbind(target);

        target.textTip = null;
        target.gridPasswordView = null;
        target.btnNext = null;
    }
}
