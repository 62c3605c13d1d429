/*
 * Collects a name, ID number, bank card, mobile and a new six-digit trade password, and enables
 * the next button only when every field passes its length check. One shared TextWatcher copies all
 * fields into string state on each edit. The ID field is edited through a custom number keyboard
 * that rebuilds the field's text from a digit list; the keyboard is shown and hidden on focus
 * changes, outside touches and back presses. Pressing next, or a resend event on RxBus tag 3,
 * calls presenter.prepareTradePwdChange. Results come back through showData, which opens the
 * password dialog and, once the change succeeds, finishes with RESULT_OK.
 */
package com.talneren.colorfulfund.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityPullToRefreshWebView;
import com.talneren.colorfulfund.activity.ZRActivityToolBar;
import com.talneren.colorfulfund.bus.RxBus;
import com.talneren.colorfulfund.data.ZRApiInit;
import com.talneren.colorfulfund.data.model.fund.BankCode;
import com.talneren.colorfulfund.data.model.fund.BankInfo;
import com.talneren.colorfulfund.data.response.user.ChangeTransPwd;
import com.talneren.colorfulfund.data.response.user.PrepareChangeTransPwd;
import com.talneren.colorfulfund.presenter.TradePwdPresenter;
import com.talneren.colorfulfund.support.KeyboardUtils;
import com.talneren.colorfulfund.support.Logger;
import com.talneren.colorfulfund.view2.PortfolioView;
import com.talneren.colorfulfund.widget.NumberKeyboardView;
import com.talneren.colorfulfund.widget.TextContextMenuEditText;
import com.talneren.colorfulfund.widget.dialog.PasswordDialog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Reset-trade-password screen. The user enters name, ID number, bank card, mobile and a new
 * six-digit password, then confirms with the SMS code in a dialog. The ID field is fed by
 * a custom number keyboard instead of the system one.
 */
public class ZRActivityModifyTradePassword extends ZRActivityToolBar<TradePwdPresenter> implements PortfolioView {


    @Bind(R.id.id_edt_username)
    EditText edtUserName;

    @Bind(R.id.id_edt_iccard)
    TextContextMenuEditText edtICCard;

    @Bind(R.id.id_edt_bank_card)
    EditText edtBankCard;

    @Bind(R.id.id_edt_mobile)
    EditText edtMobile;

    @Bind(R.id.edt_new_password)
    EditText edtNewPassword;

    @Bind(R.id.id_ll_bank_card_type)
    View bankCardTypeView;

    @Bind(R.id.id_tab_line)
    View tabline;

    @Bind(R.id.id_txt_card_info)
    TextView txtCardInfo;


    @Bind(R.id.id_btn_next)
    Button btnNext;

    @Bind(R.id.view_keyboard)
    NumberKeyboardView viewKeyboard;


    private int inputCount = 0;
    /**
     * The validity checks read these strings, not the views; textWatcher refreshes them from the
     * fields on every edit.
     */
    private String userName = "";
    private String idCard = "";
    private String tempText = "";
    private String bankCardNo = "";
    private String mobile = "";
    private String confirmPassword = "";
    private String newPassword = "";
    private TradePwdPresenter presenter;

    /**
     * digits holds one entry per character of edtICCard and is what the custom keyboard edits;
     * digitBuilder is scratch space for joining it back into text.
     */
    private StringBuilder digitBuilder;
    private List<String> digits;

    private BankInfo bankInfo;
    private BankCode bankCode;

    @OnClick({R.id.id_txt_etrade_remote_protocal, R.id.id_txt_pay_protocal})
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.id_txt_etrade_remote_protocal:
                intent.putExtra("title", "盈米财富基金电子交易远程服务协议");
                intent.putExtra("url", ZRApiInit.getInstance().getFundTradeProtocal());
                intent.setClass(this, ZRActivityPullToRefreshWebView.class);
                startActivity(intent);
                break;
            case R.id.id_txt_pay_protocal:
                intent.putExtra("title", "委托支付协议");
                intent.putExtra("url", ZRApiInit.getInstance().getPaymentProtocal());
                intent.setClass(this, ZRActivityPullToRefreshWebView.class);
                startActivity(intent);
                break;
        }
    }

    private boolean hasUserName() {
        return !TextUtils.isEmpty(userName);
    }

    /**
     * Only lengths are checked, never content: an ID of 15 or more characters passes (the custom
     * keyboard caps it at 18), a bank card needs 16 or more, the mobile exactly 11 and the
     * password exactly 6.
     */
    private boolean isIdCardValid() {
        return idCard.length() > 14;
    }

    private boolean isBankCardValid() {
        return bankCardNo.length() > 15;
    }

    private boolean isMobileValid() {
        return mobile.length() == 11;
    }

    private boolean isNewPasswordValid() {
        return newPassword.length() == 6;
    }

    /**
     * All five checks must hold; for example, a 17-character ID with a 10-digit mobile still
     * returns false.
     */
    private boolean isFormValid() {
        boolean hasName = hasUserName();
        boolean isIdCard = isIdCardValid();
        boolean isBankCard = isBankCardValid();
        boolean isMobile = isMobileValid();
        boolean isNewPass = isNewPasswordValid();
        return hasName && isIdCard && isBankCard && isMobile && isNewPass;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_trade_password;
    }


    @Override
    protected void initData() {
        // The focus listener, back handling, touch dispatch and submission all call presenter.
        presenter = new TradePwdPresenter(this, this);
        presenter.start();
        loadBankInfo();
    }

    private void loadBankInfo() {
        // bankCode may be null; textWatcher then leaves the card info label untouched.
        bankInfo = ZRApiInit.getInstance().getBankInfo();
        bankCode = ZRApiInit.getInstance().getBankCode();
    }

    @Override
    public void initViews2() {
        setToolbarTitle("重置交易密码");
        // All five fields share one watcher, so any edit re-reads every field and re-evaluates the
        // next button.
        edtUserName.addTextChangedListener(textWatcher);
        edtICCard.addTextChangedListener(textWatcher);
        edtICCard.setOnFocusChangeListener(focusListener);
        edtBankCard.addTextChangedListener(textWatcher);
        edtMobile.addTextChangedListener(textWatcher);
        edtNewPassword.addTextChangedListener(textWatcher);
        // throttleFirst passes the first click and ignores further clicks for one second, so a
        // double tap sends only one prepare request.
        RxView.clicks(btnNext).throttleFirst(1L, TimeUnit.SECONDS).subscribe(aVoid -> onResetClicked(aVoid));
        // PasswordDialog posts tag 3 on 重新获取: the first request goes again for a new SMS code.
        RxBus.getInstance().observeTagged(3, Boolean.class).compose(this.<Boolean>bindToLifecycle())
                .subscribe(resend -> submitForm());
        digitBuilder = new StringBuilder();
        digits = new ArrayList<>();
        //设置键盘属性
        viewKeyboard.setKeyboard(R.xml.keyboard_id_number);
        // Keyboard input goes into the digit list rather than straight into the field, so
        // appendDigit and deleteLastDigit keep edtICCard's text and cursor in step.
        viewKeyboard.setIOnKeyboardListener(new NumberKeyboardView.OnKeyboardListener() {

            @Override
            public void onInput(String str) {
                //插入数字
                appendDigit(str);
            }

            @Override
            public void onDelete() {
                //删除
                deleteLastDigit();
            }
        });
        edtICCard.setIOnClipboardListener(new TextContextMenuEditText.OnClipboardListener() {
            @Override
            public void onPaste(Object obj) {
                // The clipboard object is cast to String and fed one character at a time through
                // appendDigit, so pasted text is inserted at the cursor and stops once the field
                // reaches 18 characters.
                char[] cs = ((String) obj).toCharArray();
                for (Character ch : cs) {
                    appendDigit(Character.toString(ch));
                }
            }
        });
    }

    void onResetClicked(Void v) {
        // Records an analytics event, then runs the same submission as the resend path.
        com.umeng.analytics.MobclickAgent.onEvent(context, "dc_resetTradePassword_resetBtnClicked");
        submitForm();
    }

    /**
     * Removes the character just before the cursor, not necessarily the last one: with text 12934
     * and the cursor at 3, index 2 is dropped, giving 1234 with the cursor at 2. Nothing happens
     * when the cursor is at 0 or the field is empty.
     */
    private void deleteLastDigit() {
        int edtCursor = edtICCard.getSelectionStart();
        if (edtCursor != 0) {
            if (edtICCard.getText().length() != 0) {
                // If the text grew outside this list, for example by typing, the missing tail is
                // pulled in first so the removal index matches the text.
                if (digits.size() < edtICCard.getText().length()) {
                    syncDigitsFromText();
                }
                digitBuilder.setLength(0);
                if (digits.size() != 0) {
                    digits.remove(edtCursor - 1);
                    for (int k = 0; k < digits.size(); k++) {
                        digitBuilder.append(digits.get(k));
                    }
                    edtICCard.setText(digitBuilder.toString());
                    edtICCard.setSelection(edtCursor - 1);
                }
            }
        }
    }

    /**
     * Inserts at the cursor rather than at the end: with text 1234, the cursor at 2 and input 9,
     * the list becomes 1,2,9,3,4, the field shows 12934 and the cursor moves to 3. Input is
     * ignored once either the list or the text holds 18 characters.
     */
    private void appendDigit(String str) {
        if (digits.size() < 18 && edtICCard.getText().length() < 18) {
            if (digits.size() < edtICCard.getText().length()) {
                syncDigitsFromText();
            }
            int cursor = edtICCard.getSelectionStart();
            digitBuilder.setLength(0);
            digits.add(cursor, str);
            for (int j = 0; j < digits.size(); j++) {
                digitBuilder.append(digits.get(j));
            }
            // setText fires textWatcher, so idCard and the next button's state update with every
            // keypress.
            edtICCard.setText(digitBuilder.toString());
            edtICCard.setSelection(cursor + 1);
        }
    }

    /**
     * Copies characters from position digits.size() onward into the list, taking the first entries
     * as already matching the text; with digits 1,2 and text 1234 it adds 3 and 4.
     */
    private void syncDigitsFromText() {
        int textLen = edtICCard.getText().length();
        int digitLen = digits.size();
        char[] chars = edtICCard.getText().toString().toCharArray();
        for (int i = digitLen; i < textLen; i++) {
            digits.add(i, String.valueOf(chars[i]));
            digitBuilder.append(digits.get(i));
        }
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only the name is trimmed; the other values are taken exactly as typed, so their
            // length checks also count any spaces.
            userName = edtUserName.getText().toString().trim();
            idCard = edtICCard.getText().toString();
            bankCardNo = edtBankCard.getText().toString();
            mobile = edtMobile.getText().toString();
            newPassword = edtNewPassword.getText().toString();
            // The card info label is refreshed from bankCode.compareBank on every edit and cleared
            // when it returns nothing.
            if (bankCode != null) {
                String bankInfo = bankCode.compareBank(bankCardNo);
                if (!TextUtils.isEmpty(bankInfo)) {
                    //银行名称对应代号
                    txtCardInfo.setText(bankInfo);
                } else {
                    txtCardInfo.setText("");
                }
            }
            btnNext.setEnabled(isFormValid());
        }
    };

    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Only edtICCard registers this listener, so gaining focus switches it to the custom
            // keyboard and losing focus hides that keyboard.
            if (hasFocus) {
                switch (v.getId()) {
                    case R.id.id_edt_iccard:
                        EditText edtMsg = (EditText) v;
                        int inType = edtMsg.getInputType();
                        // On API 11 and later, setShowSoftInputOnFocus is called by reflection to
                        // keep the system keyboard away. If that call throws, the stack trace is
                        // printed and the custom keyboard is still shown.
                        if (Build.VERSION.SDK_INT >= 11) {
                            //不弹出系统软键盘，改用自定义数字键盘
                            Method s;
                            try {
                                s = EditText.class.getMethod(
                                        "setShowSoftInputOnFocus", boolean.class);
                                s.setAccessible(false);
                                s.invoke(edtMsg, false);
                            } catch (NoSuchMethodException e) {
                                e.printStackTrace();
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            } catch (InvocationTargetException e) {
                                e.printStackTrace();
                            }
                            presenter.showBottomView(ZRActivityModifyTradePassword.this, viewKeyboard);
                        }
                        break;
                }
            } else {
                presenter.hideBottomView(ZRActivityModifyTradePassword.this, viewKeyboard);
            }

        }
    };

    @Override
    public void onBackPressed() {
        // The first back press only hides an open custom keyboard; the screen closes on the next
        // one.
        if (viewKeyboard.isShown()) {
            presenter.hideBottomView(ZRActivityModifyTradePassword.this, viewKeyboard);
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On ACTION_DOWN while the ID field has focus, a touch outside both the custom keyboard
        // and the field hides the keyboard, and a touch inside the field shows it again. The event
        // always continues to super, so normal touch handling still runs.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v != null && v.getId() == R.id.id_edt_iccard) {
                if (!KeyboardUtils.isInsideView(viewKeyboard, event) && KeyboardUtils.isOutsideEditText(v, event)) {
                    presenter.hideBottomView(ZRActivityModifyTradePassword.this, viewKeyboard);
                } else if (edtICCard.hasFocus() && !KeyboardUtils.isOutsideEditText(v, event)) {
                    presenter.showBottomView(this, viewKeyboard);
                }
            }

        }
        return super.dispatchTouchEvent(event);
    }

    //提交表单
    private void submitForm() {
        // Sends the mobile, ID number and new password from the form, with an empty string as the
        // second argument; both the next button and the resend event land here.
        presenter.prepareTradePwdChange(mobile, "", idCard, newPassword);
    }

    @Override
    public void showMessage(CharSequence msg) {
        showProgress(msg);
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    /**
     * Two-step flow: a successful prepare opens the password dialog (a resend finds it open), and a
     * successful change closes the screen with RESULT_OK. Other result types are ignored.
     */
    @Override
    public void showData(Object o) {
        if (o instanceof PrepareChangeTransPwd) {
            // This tag must stay equal to the one passed to show in showPasswordDialog, or a
            // second dialog would be stacked on the first.
            if (getSupportFragmentManager().findFragmentByTag("PassWordFragment") == null) {
                showPasswordDialog();
            }
        } else if (o instanceof ChangeTransPwd) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // A RESULT_OK for request code 273 is passed up by finishing this screen with
            // RESULT_OK as well; other results go only to super.
            if (requestCode == 273) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showPasswordDialog() {
        PasswordDialog fragment = PasswordDialog.newInstance();
        Bundle bundle = new Bundle();
        bundle.putBoolean("show", true);
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(), "PassWordFragment");
        // The listener is attached after show. Keystrokes are logged masked, and only a completed
        // entry triggers the change request.
        fragment.setListener(new PasswordDialog.OnPasswordListener() {
            @Override
            public void onPasswordChanged(String psw) {
                Logger.debug("psw: ***");
            }

            @Override
            public void onPasswordComplete(String psw) {
                // Sends the dialog's SMS code together with the new password and the ID card number
                // from the form.
                confirmPassword = psw;
                presenter.changeTradePwd(confirmPassword, newPassword, idCard);
            }
        });
    }

}
