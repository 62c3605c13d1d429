/*
 * Second step of setting the trade password. It reads the first entry from the "password" intent
 * extra, lets the user type it again and, when the two match on click, asks the presenter to save
 * it. A mismatch shows a dialog whose retry button clears the input. When the presenter delivers a
 * SetTransPwd through showData, the activity returns RESULT_OK and closes, which the first step
 * turns into its own RESULT_OK. Back returns RESULT_CANCELED, so the first step clears its input.
 */
package com.talneren.colorfulfund.activity.cardmanager;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import rx.functions.Action1;

import com.jakewharton.rxbinding.view.RxView;
import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityToolBar;
import com.talneren.colorfulfund.data.response.user.SetTransPwd;
import com.talneren.colorfulfund.presenter.SetTransPwdPresenter;
import com.talneren.colorfulfund.ui.PasswordInputView;
import com.talneren.colorfulfund.view2.ProfitView;

import java.util.concurrent.TimeUnit;

/**
 * @des 确认交易密码页面
 */

public class ZRActivityTradePasswordSetConfirm extends ZRActivityToolBar<SetTransPwdPresenter>
        implements ProfitView {
    @Bind(R.id.id_txt_tip)
    TextView textTip;
    @Bind(R.id.gpv_normal)
    PasswordInputView gridPasswordView;
    @Bind(R.id.id_btn_next)
    Button btnNext;

    private String confirmPassword = "";
    private SetTransPwdPresenter presenter;
    private String password = "";

    @Override
    protected int getLayoutId() {
        // Reuses the first step's layout; initViews2 changes the tip text and the button label to
        // suit confirmation.
        return R.layout.activity_trade_password_set;
    }

    @Override
    protected void initPresenter() {
        presenter = new SetTransPwdPresenter(this, this);
        presenter.start();
    }

    private void loadPasswordFromIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // If the bundle lacks the key, getString returns null, and then no confirmation can
            // match because equals(null) is false.
            password = bundle.getString("password");
        }
    }

    @Override
    public void initViews2() {
        setToolbarTitle("交易密码设置");

        loadPasswordFromIntent();


        textTip.setText("请确认6位交易密码");
        gridPasswordView.setOnPasswordChangedListener(new PasswordInputView.OnPasswordChangedListener() {
            @Override
            public void onInputFinish(String password) {

            }

            @Override
            public void onTextChanged(String password) {
                confirmPassword = password;
                boolean enabled = !password.isEmpty();
                btnNext.setEnabled(enabled);
            }
        });

        btnNext.setText("完成");
        // Starts disabled, so the button can only be used once at least one character has been
        // typed.
        btnNext.setEnabled(false);

        // Ignore repeated clicks within one second
        RxView.clicks(btnNext)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        verifyPassword(aVoid);
                    }
                });
    }

    private void verifyPassword(Void aVoid) {
        // For example, a first entry of 123456 confirmed as 123456 calls setTransPwd, while 123455
        // falls through to the mismatch dialog.
        if (confirmPassword.equals(password)) {
            presenter.setTransPwd(confirmPassword);
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("密码输入不一致");
        builder.setCancelable(true);
        builder.setPositiveButton("重新输入", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                onRetryClick(dialog, id);
            }
        });

        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    private void onRetryClick(DialogInterface dialog, int id) {
        // Clears the field before closing the dialog, so the user retypes the whole confirmation.
        gridPasswordView.clearPassword();
        dialog.cancel();
    }

    @Override
    public void showMessage(CharSequence message) {
        showToast(message);
    }


    @Override
    public void showLoading() {
        hideProgress();
    }

    @Override
    public void showData(Object t) {
        // Only a SetTransPwd result closes the screen; any other data object leaves it open.
        if (t instanceof SetTransPwd) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void showError(String message) {
        showLoading();
        showToast(message);
    }

    @Override
    public void onBackPressed() {
        // RESULT_CANCELED makes the first step clear its input in onActivityResult.
        setResult(Activity.RESULT_CANCELED);
        finish();
        super.onBackPressed();
    }
}
