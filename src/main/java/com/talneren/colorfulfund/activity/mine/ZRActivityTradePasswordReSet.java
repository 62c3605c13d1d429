/*
 * Lets the user set a new trade password after a verification step whose code and phone arrive as
 * intent extras. The password input enables the next button once a non-empty password is finished,
 * and throttled taps on the button go to a callback built around this activity. The request is
 * sent through tradePwdPresenter, and a ChangeTransPwd result closes the screen with RESULT_OK.
 */
package com.talneren.colorfulfund.activity.mine;

import android.os.Bundle;
import android.widget.Button;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityToolBar;
import com.talneren.colorfulfund.data.response.user.ChangeTransPwd;
import com.talneren.colorfulfund.presenter.TradePwdPresenter;
import com.talneren.colorfulfund.ui.PasswordInputView;
import com.talneren.colorfulfund.view2.PortfolioView;

import java.util.concurrent.TimeUnit;

public class ZRActivityTradePasswordReSet extends
        ZRActivityToolBar<TradePwdPresenter> implements PortfolioView {


    @Bind(R.id.gpv_normal)
    PasswordInputView gridPasswordView;
    @Bind(R.id.id_btn_next)
    Button btnNext;

    /**
     * This field, not the base class's presenter, is the one created in initPresenter, and every
     * request here goes through it.
     */
    private TradePwdPresenter tradePwdPresenter;
    /**
     * The three values start empty so they are never null before the extras are read or a password
     * is finished.
     */
    private String phone = "";
    private String payPassword = "";
    private String vcode = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trade_password_reset;
    }

    @Override
    protected void initPresenter() {
        tradePwdPresenter = new TradePwdPresenter(this, this);
        tradePwdPresenter.start();
    }

    /**
     * Bundle.getString returns null for a missing key, so an intent lacking either extra turns
     * that value into null.
     */
    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            vcode = extras.getString("vcode");
            phone = extras.getString("phone");
        }
    }

    @Override
    public void initViews2() {
        setToolbarTitle("重置交易密码");
        readIntentExtras();

        // The button's enabled state changes only when input finishes; onTextChanged does nothing,
        // so the button keeps the state from the last finished input.
        gridPasswordView.setOnPasswordChangedListener(new PasswordInputView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
            }

            @Override
            public void onInputFinish(String psw) {

                payPassword = psw;
                boolean isPayPassWordEmpty = psw.isEmpty();
                btnNext.setEnabled(!isPayPassWordEmpty);
            }
        });

        // throttleFirst lets one tap through per second, so a double tap does not send two reset
        // requests.
        RxView.clicks(btnNext)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(TradePasswordResetCallback.create(this));
    }

    /**
     * Sends the verification code from the intent together with the last completed password.
     */
    void submitReset(Void aVoid) {
        // Only the verification code and the password are sent; the phone read from the extras is
        // not passed here.
        tradePwdPresenter.changeTradePwd(vcode, payPassword, "");
    }

    @Override
    public void showMessage(CharSequence message) {
        showProgress(message);
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public void showData(Object data) {
        // Other result types are ignored and leave the screen open.
        if (data instanceof ChangeTransPwd) {

            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Clears the progress shown by showMessage before the error toast so the screen doesn't stay
     * blocked.
     */
    @Override
    public void showError(String error) {
        hideLoading();
        showToast(error);
    }
}
