/*
 * Screen for resetting the login password from a mobile number, an SMS verification code and a new
 * password. After every edit, the text watchers call isInputValid, which copies the inputs into
 * the mobile, vcode and password fields, sets canSubmit and enables or disables the complete
 * button. Tapping send-code checks the mobile, starts a 60-second countdown on the button and asks
 * the presenter for a code. Tapping complete sends those same fields to the presenter. The
 * presenter reports back through showData or showError, and it must be created in initPresenter
 * before either click can work.
 */
package com.talneren.colorfulfund.activity.mine;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.umeng.analytics.MobclickAgent;
import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityToolBar;
import com.talneren.colorfulfund.data.response.user.GetLoginPwdVcode;
import com.talneren.colorfulfund.data.response.user.ResetLoginPwd;
import com.talneren.colorfulfund.presenter.LoginPwdPresenter;
import com.talneren.colorfulfund.support.AppUtils;
import com.talneren.colorfulfund.support.DebounceGuard;
import com.talneren.colorfulfund.support.PreferenceUtil;
import com.talneren.colorfulfund.support.Validator;
import com.talneren.colorfulfund.view2.StatementView;

public class ZRActivityModifyLoginPassword extends ZRActivityToolBar<LoginPwdPresenter>
        implements StatementView {
    @Bind(R.id.id_edt_mobile)
    EditText edtMobile;
    @Bind(R.id.id_edt_vcode)
    EditText edtVcode;
    @Bind(R.id.id_edt_password)
    EditText edtPassword;
    @Bind(R.id.btn_complete)
    Button btnComplete;
    @Bind(R.id.tv_send_verifycode)
    TextView tvSmsCode;

    private String title;
    private String mobile;
    private String vcode;
    private String password;
    private CountDownTimer countDownTimer;
    private LoginPwdPresenter presenter;
    private boolean canSubmit = false;

    /**
     * Text containing '*' is not copied, so mobile keeps the number loaded in initViews2 while the
     * field shows the maskPhone result. Typed digits without '*' replace it.
     */
    private boolean isInputValid() {
        String mobile1 = edtMobile.getText().toString().trim();
        if (!mobile1.contains("*")) {
            mobile = mobile1;
        }
        vcode = edtVcode.getText().toString().trim();
        // The password is not trimmed, so spaces count toward the six-character check in
        // onCompleteClick.
        password = edtPassword.getText().toString();

        canSubmit = !TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(vcode) &&
                !TextUtils.isEmpty(password);
        return canSubmit;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_login_password;
    }

    @Override
    protected void initPresenter() {
        presenter = new LoginPwdPresenter(this, this);
        presenter.start();
    }

    @Override
    public void initViews2() {
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("title");
        }
        setToolbarTitle(title);
        btnComplete.setOnClickListener(this::onCompleteClick);
        String from = getIntent().getStringExtra("INTENT_FROM_WHERE");
        // Without the INTENT_FROM_WHERE extra, the number comes from preferences. The field shows
        // it through maskPhone and TYPE_NULL stops keyboard input.
        if (TextUtils.isEmpty(from)) {
            mobile = PreferenceUtil.getString(this, "phone");
            String mobilePhone = AppUtils.maskPhone(mobile);
            edtMobile.setText(mobilePhone);
            edtMobile.setInputType(InputType.TYPE_NULL);
        }

        edtMobile.addTextChangedListener(inputWatcher);
        edtVcode.addTextChangedListener(inputWatcher);
        edtPassword.addTextChangedListener(passwordWatcher);

        tvSmsCode.setOnClickListener(this::onSendCodeClick);
    }

    /**
     * Each edit re-runs isInputValid, so the button state and the copied fields always reflect the
     * latest text.
     */
    TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            btnComplete.setEnabled(isInputValid());
        }
    };


    TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            btnComplete.setEnabled(isInputValid());
        }
    };

    void onCompleteClick(View view) {
        // canSubmit and the submitted values come from the last watcher run, not from the views at
        // click time.
        if (canSubmit) {
            if (!DebounceGuard.isRapidClick()) {
                MobclickAgent.onEvent(context, "dc_resetLoginPassword_resetBtnClicked");
                // Length is checked only here, so a 1–5 character password still enables the
                // button and ends in this toast instead of a request.
                if (password.length() < 6) {
                    showToast("密码至少为6位");
                } else {
                    presenter.resetLoginPwd(mobile, vcode, password);
                }
            }
        }
    }

    void onSendCodeClick(View view) {
        // The countdown starts before the request is sent. showError later cancels it if sending
        // fails.
        if (isMobileValid()) {
            startCountDown();
            edtVcode.requestFocus();
            presenter.sendVerifyCode(mobile);
        }
    }

    /**
     * 判断手机号是否合法
     */
    private boolean isMobileValid() {
        boolean valid = false;
        // Checks the stored mobile field rather than the edit text, in order: empty, length not
        // 11, then Validator's pattern. Only the last branch returns true.
        String value = presenter.trimInput(mobile);
        if (TextUtils.isEmpty(value)) {
            showToast(getString(R.string.toast_mobile_empty));
            edtMobile.setFocusable(true);
        } else if (value.length() != 11) {
            showToast(getString(R.string.toast_mobile_error));
            edtMobile.setFocusable(true);
        } else if (!Validator.isValidMobile(value)) {
            showToast("您输入的不是手机号码");
        } else {
            valid = true;
        }
        return valid;
    }

    private void startCountDown() {
        // Runs 60,000 ms with 1,000 ms ticks. Integer division shows whole seconds, for example
        // 59,400 ms remaining displays 59.
        countDownTimer = new CountDownTimer(1 * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvSmsCode.setEnabled(false);
                tvSmsCode.setTextColor(getResources().getColor(android.R.color.darker_gray));
                tvSmsCode.setText("重新获取" + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                tvSmsCode.setEnabled(true);
                tvSmsCode.setTextColor(getResources().getColor(R.color.verify_code_color));
                tvSmsCode.setText(getResources().getString(R.string.btn_send_verifycode));
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later ticks from updating views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        super.onDestroy();
    }

    @Override
    public void showMessage(CharSequence msg) {
        // Presenter messages are shown as a progress indicator, not as a toast.
        showProgress(msg);
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public void showData(Object data) {
        if (data instanceof GetLoginPwdVcode) {
            showToast((((GetLoginPwdVcode) data).msg));
        } else if (data instanceof ResetLoginPwd) {
            // On successful reset, the new password is saved to preferences before leaving the
            // screen.
            PreferenceUtil.putString(this, "password", password);
            onBackPressed();
        }
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // CountDownTimer.cancel does not call onFinish, so it is called here to re-enable the
            // send button and restore its text at once.
            countDownTimer.onFinish();
        }
    }
}
