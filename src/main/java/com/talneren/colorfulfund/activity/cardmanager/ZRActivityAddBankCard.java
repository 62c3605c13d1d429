/*
 * Collects a bank choice, a card number and an SMS code, and drives BindPaymentPresenter in two
 * steps. The send-code button asks the presenter to prepare the binding; its PrepareBindPayment
 * reply is kept and reveals the SMS row. The throttled next button then binds with that reply's
 * session token and result. A BindPayment reply finishes the page with RESULT_OK, unless the
 * isFirstBindCard query said this is the user's first card. In that case the trade-password screen
 * opens first under request 273, and the page finishes when it returns.
 */
package com.talneren.colorfulfund.activity.cardmanager;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import rx.functions.Action1;

import com.jakewharton.rxbinding.view.RxView;
import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityToolBar;
import com.talneren.colorfulfund.data.ZRApiInit;
import com.talneren.colorfulfund.data.model.fund.BankInfo;
import com.talneren.colorfulfund.data.model.mine.PersonalInfo;
import com.talneren.colorfulfund.data.response.trade.BindPayment;
import com.talneren.colorfulfund.data.response.trade.IsFirstBindCard;
import com.talneren.colorfulfund.data.response.trade.PrepareBindPayment;
import com.talneren.colorfulfund.network.ApiService;
import com.talneren.colorfulfund.presenter.BindPaymentPresenter;
import com.talneren.colorfulfund.view2.SwitchView;

import java.util.concurrent.TimeUnit;

/**
 * @des 添加银行卡：选银行、填卡号、取短信验证码后绑定；绑的是第一张卡时接着设置交易密码
 */
public class ZRActivityAddBankCard extends ZRActivityToolBar<BindPaymentPresenter> implements SwitchView {
    @Bind(R.id.id_txt_bank_name)
    TextView txtBankName;
    @Bind(R.id.id_edt_bank_card)
    EditText edtBankCard;
    @Bind(R.id.id_ll_sms)
    View llSms;
    @Bind(R.id.id_edt_vcode)
    EditText edtVcode;
    @Bind(R.id.id_btn_next)
    Button btnNext;

    /**
     * Bank list from ZRApiInit; when it is null the chooser dialog opens with no items.
     */
    private BankInfo bankInfo;
    /**
     * Stays empty until a bank is picked, and the empty value is still sent by the send-code
     * button.
     */
    private String bankName = "";
    private String bankLogo = "";
    /**
     * Null until the first prepare reply; onBindClicked then sends empty strings for the token and
     * result.
     */
    private PrepareBindPayment prepared;
    /**
     * Filled asynchronously; a failed query, or one that has not answered yet, leaves it false, so
     * the page finishes right after binding.
     */
    private boolean firstBindCard;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    protected void initPresenter() {
        presenter = new BindPaymentPresenter(this, this);
        presenter.start();
    }

    @Override
    public void initViews2() {
        setToolbarTitle("添加银行卡");
        bankInfo = ZRApiInit.getInstance().getBankInfo();
        // throttleFirst keeps only the first tap in each one-second window, so fast double taps
        // give a single bind call.
        RxView.clicks(btnNext).throttleFirst(1L, TimeUnit.SECONDS).subscribe(AddBankCardVoidAction.create(this));
        ApiService.getInstance().isFirstBindCard().subscribe(new Action1<IsFirstBindCard>() {
            @Override
            public void call(IsFirstBindCard result) {
                firstBindCard = result.isFirstBindCard;
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                firstBindCard = false;
            }
        });
    }

    @OnClick({R.id.id_txt_bank_name, R.id.id_btn_send_verifycode})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_txt_bank_name:
                // The item order matches bankInfo.getDatas(), which onBankChosen indexes with the
                // same position to pick the logo.
                String[] items = bankInfo == null ? new String[0] : bankInfo.getBankArray();
                new AlertDialog.Builder(this).setTitle("选择银行")
                        .setItems(items, AddBankCardDialogListener.create(this, items)).show();
                break;
            case R.id.id_btn_send_verifycode:
                presenter.prepareBindPayment(bankName, edtBankCard.getText().toString().trim(), "", "", "");
                break;
        }
    }

    /**
     * which indexes both lists: picking the third entry (which = 2) takes items[2] as the name and
     * getDatas().get(2)'s logo. The dialog only has entries when bankInfo is non-null, so bankInfo
     * is set here.
     */
    void onBankChosen(String[] items, DialogInterface dialog, int which) {
        bankName = items[which];
        bankLogo = bankInfo.getDatas().get(which).getBankLogo();
        txtBankName.setText(bankName);
        dialog.dismiss();
    }

    void onBindClicked(Void v) {
        // The phone comes from PersonalInfo, and the SMS code is trimmed; a repeated bind reuses
        // the same prepared token.
        presenter.bindBankCard(prepared == null ? "" : prepared.sessionToken, prepared == null ? "" : prepared.prepareBindResult,
                "", PersonalInfo.getInstance().phone.get(), edtVcode.getText().toString().trim(), bankLogo, getPackageName());
    }

    @Override
    public void showMessage(CharSequence message) {
        // Messages open the progress box instead of a toast; showLoading and showError close it.
        showProgress(message);
    }

    @Override
    public void showData(Object object) {
        if (object instanceof PrepareBindPayment) {
            prepared = (PrepareBindPayment) object;
            // Reveals the SMS-code row only after the prepare step succeeds.
            presenter.showWithAnimation(this, llSms);
            showToast(prepared.msg);
        } else if (object instanceof BindPayment) {
            showToast(((BindPayment) object).msg);
            if (firstBindCard) {
                // Request 273 is the one onActivityResult waits for before finishing.
                startActivityForResult(new Intent(this, ZRActivityTradePasswordSet.class), 273);
            } else {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void showError(String message) {
        hideProgress();
        showToast(message);
    }

    @Override
    public void setLoadingVisible(boolean state) {
        // Only a false state hides the box; true leaves it as it is.
        if (!state) {
            hideProgress();
        }
    }

    @Override
    public void showLoading() {
        // Hides the progress box rather than showing a loading state.
        hideProgress();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 卡已绑定，设置交易密码回来后本页总是以 RESULT_OK 结束
        if (requestCode == 273) {
            setResult(Activity.RESULT_OK);
            finish();
        }
        // The base class still sees every result, including the ones that finished this page.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
