/*
 * First step of setting the trade password. The user types a password, and pressing next opens the
 * confirm activity with that text in the "password" extra. The confirm screen's result comes back
 * through onActivityResult: RESULT_OK for request 273 passes RESULT_OK up to this activity's
 * caller and closes it, while any other result clears the input so the user starts over. The
 * presenter is created and started in initPresenter, and the view callbacks only show toasts.
 */
package com.talneren.colorfulfund.activity.cardmanager;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import butterknife.Bind;

import rx.functions.Action1;

import com.jakewharton.rxbinding.view.RxView;
import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityToolBar;
import com.talneren.colorfulfund.presenter.SetTransPwdPresenter;
import com.talneren.colorfulfund.ui.PasswordInputView;
import com.talneren.colorfulfund.view2.ProfitView;

import java.util.concurrent.TimeUnit;

/**
 * @des 设置交易密码页面
 */

public class ZRActivityTradePasswordSet extends ZRActivityToolBar<SetTransPwdPresenter> implements
        ProfitView {
    @Bind(R.id.gpv_normal)
    PasswordInputView gridPasswordView;
    @Bind(R.id.id_btn_next)
    Button btnNext;

    private SetTransPwdPresenter presenter;
    /**
     * Updated on every text change, so goToConfirm sends whatever is typed at the moment of the
     * click, not only a completed input.
     */
    private String password = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trade_password_set;
    }

    @Override
    protected void initPresenter() {
        presenter = new SetTransPwdPresenter(this, this);
        presenter.start();
    }

    @Override
    public void initViews2() {
        setToolbarTitle("交易密码设置");

        gridPasswordView.setOnPasswordChangedListener(new PasswordInputView.OnPasswordChangedListener() {
            @Override
            public void onInputFinish(String password) {

            }

            @Override
            public void onTextChanged(String password) {
                ZRActivityTradePasswordSet.this.password = password;
                // An empty input disables next, so clearing the field after a failed confirm also
                // blocks going forward until the user types again.
                boolean enabled = !password.isEmpty();
                btnNext.setEnabled(enabled);
            }
        });

        // Ignore repeated clicks within one second
        RxView.clicks(btnNext)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        goToConfirm(aVoid);
                    }
                });
    }


    private void goToConfirm(Void aVoid) {
        Intent intent = new Intent();
        intent.putExtra("password", password);
        intent.setClass(ZRActivityTradePasswordSet.this, ZRActivityTradePasswordSetConfirm.class);
        // This request code must match the check in onActivityResult, or a successful confirm
        // would not close this screen.
        startActivityForResult(intent, 273);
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

    }

    @Override
    public void showError(String message) {
        showLoading();
        showToast(message);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 273) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        } else {
            // Any non-OK result, including the RESULT_CANCELED the confirm screen sets on back,
            // clears the typed password whatever the request code.
            gridPasswordView.clearPassword();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
