/*
 * Registers with phone, SMS code and password through RegisterPresenter. On success it stores the
 * phone and password for automatic login and returns RESULT_OK, which ZRActivityLogin takes as
 * logged in. A send-code click starts the resend countdown before the request goes out, and any
 * error ends that countdown at once.
 */
package com.talneren.colorfulfund.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.presenter.RegisterPresenter;
import com.talneren.colorfulfund.ui.ResendCountDownTimer;
import com.talneren.colorfulfund.ui.ZRItemMobile;
import com.talneren.colorfulfund.view2.OrderDetailView;

/**
 * 注册：短信验证码注册并自动登录，成功后以 RESULT_OK 回到 ZRActivityLogin
 */
public class ZRActivityRegister extends ZRActivityToolBar<RegisterPresenter> implements OrderDetailView {

    private ZRItemMobile itemMobile;
    private EditText edtVcode;
    private EditText edtPassword;
    private ResendCountDownTimer countDownTimer;
    /**
     * Copied from the inputs at the register click, so showData saves what the presenter sent.
     */
    private String mobile;
    private String password;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initPresenter() {
        presenter = new RegisterPresenter(this, this);
        presenter.start();
    }

    @Override
    public void initViews2() {
        setToolbarTitle("注册");
        itemMobile = (ZRItemMobile) findViewById(R.id.item_mobile);
        itemMobile.setHint("请输入手机号");
        edtVcode = (EditText) findViewById(R.id.edt_vcode);
        edtPassword = (EditText) findViewById(R.id.edt_password);
        Button btnSend = (Button) findViewById(R.id.btn_send_verifycode);
        countDownTimer = new ResendCountDownTimer();
        // The timer drives btnSend, so the same button cannot be tapped again until the countdown
        // ends.
        countDownTimer.bind(this, btnSend);
        countDownTimer.setDisabledBackground(getResources().getDrawable(R.drawable.btn_countdown_disable));
        btnSend.setOnClickListener(this::onSendCodeClick);
        findViewById(R.id.btn_register).setOnClickListener(this::onRegisterClick);
    }

    void onSendCodeClick(View view) {
        // The countdown starts before the request, so the button is locked even while the request
        // is still in flight.
        countDownTimer.start();
        edtVcode.requestFocus();
        presenter.sendRegisterSmsCode(itemMobile.getValue());
    }

    void onRegisterClick(View view) {
        mobile = itemMobile.getValue();
        password = edtPassword.getText().toString();
        // The code is trimmed before sending; the password is sent exactly as typed.
        presenter.registerAndLogin(mobile, password, edtVcode.getText().toString().trim());
    }

    @Override
    public void showMessage(CharSequence message) {
        showToast(message);
    }

    @Override
    public void showData(Object object) {
        ZRActivityLogin.saveAutoLogin(this, mobile, password);
        // The request code 272 of ZRActivityLogin plus RESULT_OK makes the login screen finish as
        // logged in.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showError(String message) {
        showToast(message);
        // Cancels the countdown and then runs its finish step by hand, so the user can ask for a
        // new code at once.
        countDownTimer.cancel();
        countDownTimer.onFinish();
    }

    @Override
    public void showWarning(String message) {
        showToast(message);
    }

    @Override
    public void showLoading() {
        hideProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it no longer drives the button after the screen is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
