/*
 * Screen for setting up a recurring investment into a fund portfolio: the user enters an amount,
 * picks a payment source and a debit period, and confirms with a password. On start it asks
 * PoFundPresenter for the portfolio detail by poCode, and the presenter answers through showData,
 * which fills the fund list, the amount limits and the card rows. Amount edits pass through a
 * TextWatcher that trims and caps the text into amountText, and a one-second debounced stream then
 * requests a fee estimate. The next button stays disabled until the amount, card and agreement
 * checks all pass. Tapping it runs login and risk checks before the password dialog triggers
 * createPoInvest, whose success opens the result page and finally returns the amount to the
 * caller.
 */
package com.talneren.colorfulfund.activity.fund;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityPullToRefreshWebView;
import com.talneren.colorfulfund.activity.ZRActivityToolBar;
import com.talneren.colorfulfund.activity.cardmanager.ZRActivityCardManage;
import com.talneren.colorfulfund.data.ZRApiInit;
import com.talneren.colorfulfund.data.model.fund.BankInfo;
import com.talneren.colorfulfund.data.model.fund.DateType;
import com.talneren.colorfulfund.data.model.fund.DuoCaiCard;
import com.talneren.colorfulfund.data.model.fund.FixedInvestmentDatePicker;
import com.talneren.colorfulfund.data.model.fund.FundPoInfo;
import com.talneren.colorfulfund.data.model.fund.UserBankCard;
import com.talneren.colorfulfund.data.model.mine.PersonalInfo;
import com.talneren.colorfulfund.data.response.trade.EstimateBuyFundFee;
import com.talneren.colorfulfund.presenter.PoFundPresenter;
import com.talneren.colorfulfund.support.AppInfo;
import com.talneren.colorfulfund.support.AppUtils;
import com.talneren.colorfulfund.support.DebounceGuard;
import com.talneren.colorfulfund.support.ImageLoadHelper;
import com.talneren.colorfulfund.support.Logger;
import com.talneren.colorfulfund.support.TimeFormatter;
import com.talneren.colorfulfund.support.Validator;
import com.talneren.colorfulfund.ui.LoadingDialog;
import com.talneren.colorfulfund.ui.ZRCheckBox;
import com.talneren.colorfulfund.ui.ZRListView;
import com.talneren.colorfulfund.ui.ZRTextView;
import com.talneren.colorfulfund.ui.adapter.BaseListAdapter;
import com.talneren.colorfulfund.ui.adapter.ViewHolder;
import com.talneren.colorfulfund.view2.BindCardView;
import com.talneren.colorfulfund.widget.dialog.PasswordDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

// 基金定投页
public class ZRActivityFixedInvestment extends ZRActivityToolBar<PoFundPresenter> implements BindCardView {

    @Bind(R.id.text_exit)
    TextView textExit;
    @Bind(R.id.id_txt_buy_money)
    TextView idTxtBuyMoney;
    @Bind(R.id.id_edt_buy_money)
    EditText idEdtBuyMoney;
    @Bind(R.id.iv_clear)
    ImageView ivClear;
    @Bind(R.id.id_txt_buy_fee)
    TextView idTxtBuyFee;
    @Bind(R.id.tv_period)
    TextView tvPeriod;
    @Bind(R.id.tv_date)
    TextView tvDate;
    // 定投日期
    @Bind(R.id.iv_choice_date)
    ImageView ivChoiceDate;
    @Bind(R.id.rl_choice_date)
    RelativeLayout rlChoiceDate;

    @Bind(R.id.ll_bankcards)
    LinearLayout llBankcards;
    @Bind(R.id.id_txt_add_bank_card)
    TextView idTxtAddBankCard;
    @Bind(R.id.id_rl_add_bank)
    RelativeLayout idRlAddBank;
    @Bind(R.id.tv_product_title)
    TextView tvProductTitle;
    @Bind(R.id.id_listview)
    ZRListView idListview;
    @Bind(R.id.img_ym_detail)
    ImageView imgYmDetail;
    @Bind(R.id.tv_guoshou)
    TextView tvGuoshou;
    @Bind(R.id.id_ll_content)
    ScrollView idLlContent;
    @Bind(R.id.cb_agreement)
    ZRCheckBox cbAgreement;
    @Bind(R.id.text_agree)
    TextView textAgree;
    @Bind(R.id.id_txt_ymb_protocal)
    TextView idTxtYmbProtocal;
    @Bind(R.id.id_txt_fund_group_protocal)
    TextView idTxtFundGroupProtocal;
    @Bind(R.id.id_btn_next)
    Button idBtnNext;
    @Bind(R.id.view_content_container)
    LinearLayout viewContentContainer;
    @Bind(R.id.tv_loading_tip)
    ZRTextView tvLoadingTip;
    @Bind(R.id.view_loading)
    LinearLayout viewLoading;
    @Bind(R.id.tv_loadingfail_tip)
    ZRTextView tvLoadingfailTip;
    @Bind(R.id.view_loading_fail)
    LinearLayout viewLoadingFail;
    @Bind(R.id.img_empty)
    ImageView imgEmpty;
    @Bind(R.id.text_empty)
    ZRTextView textEmpty;
    @Bind(R.id.view_empty)
    LinearLayout viewEmpty;
    @Bind(R.id.tv_next_pay)
    TextView tvNextPay;

    /**
     * Portfolio code from the launching intent; it is used by the detail load, the fee estimate
     * and the purchase.
     */
    private String poCode;
    /**
     * Built by showMessage on its first call and closed by showLoading.
     */
    private Dialog loadingDialog;
    /**
     * Holds the password fragment's dialog. It is assigned after a password is submitted and
     * dismissed when showData reports success or showResult reports a message.
     */
    private Dialog passwordDialog;
    private FundPoInfo fundPoInfo;
    /**
     * Backing list of fundAdapter. It is filled from the portfolio detail and updated in place
     * when the amount changes, so each row shows its share.
     */
    private List<FundPoInfo> fundList = new ArrayList<>();
    private BaseListAdapter<FundPoInfo> fundAdapter;
    /**
     * Mirrors cbAgreement and feeds refreshNextButton.
     */
    private boolean agreed = true; // 协议勾选

    // 界面选择银行卡业务数据
    private SparseArray<TextView> cardTextViews = new SparseArray<>();
    /**
     * Both maps use a combined row index: duoCai cards take 0 to d-1 and bank cards d to d+b-1,
     * where d and b are the two list sizes. Rows whose payment id is empty are skipped, which
     * leaves gaps in the keys.
     */
    private SparseArray<ImageView> cardSelectViews = new SparseArray<>();
    /**
     * Combined row index of the selected payment source, or -1 when none; refreshNextButton treats
     * -1 as having no card.
     */
    private int selectedIndex = -1;
    private List<DuoCaiCard> duoCaiCards = new ArrayList<DuoCaiCard>();
    private List<UserBankCard> userBankCards = new ArrayList<UserBankCard>();
    /**
     * Payment id of the selected source; it must parse as a long when the purchase is submitted.
     */
    private String userPaymentId = "";
    private double minAmount; //定投最小金额
    /**
     * Per-debit cap for the selected source. It stays 0 when the detail has no cards, so
     * isAmountInRange then rejects every positive amount.
     */
    private double maxAmount;//单次最大金额
    private String minAmountText; //定投最小金额
    /**
     * Last amount text accepted by the TextWatcher after trimming and capping. The debounce, fee
     * estimate, range check and purchase all read this value instead of the field.
     */
    private String amountText; //申购金额
    private String password = "";
    /**
     * 1 when a duoCai card is selected and 0 for an ordinary bank card; the fee estimate receives
     * it as a boolean flag.
     */
    private int paymentMode;

    // 默认选择每月定投
    private List<String> periodList = new ArrayList<>();
    /**
     * Second picker column: one list of day labels for each period in periodList, indexed the same
     * way.
     */
    private List<List<String>> periodDetails = new ArrayList<>();
    /**
     * Compared with DateType values in computeNextPayDate; onPeriodSelected sets it to the
     * picker's first-column index plus one.
     */
    private int dateType = DateType.PERMONTH.getValue();
    private int dateDay = 1;                             // 默认为 1
    private int riskLevel;
    /**
     * Label of the chosen schedule, shown in tvDate and passed to the result page; the default
     * matches the monthly, day 1 defaults above.
     */
    private String confirmDate = "每月1日";
    /**
     * Set only when the user accepts the risk-level warning, and passed on to createPoInvest.
     */
    private boolean riskConfirmed = false;

    private OptionsPickerView periodPicker;

    //是否绑卡
    private boolean hasBankCard;
    /**
     * Created in initData with this activity as the view it reports to through showData,
     * showResult and showResultDetail.
     */
    private PoFundPresenter presenter;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zrfixed_investment;
    }

    @Override
    protected void initData() {
        // poCode is read before the presenter starts, because loadFundDetail later passes it on.
        readIntentExtras();
        presenter = new PoFundPresenter(this, this);
        presenter.start();
    }

    @Override
    public void initViews2() {
        setToolbarTitle();
        bindInputEvents();
        initFundList();
        initAmountInput();
        initAgreement();
        initPeriodPicker();
        loadFundDetail();
        // Calls the base class version directly, because this class overrides showLoading to close
        // dialogs instead.
        super.showLoading();
    }

    @Override
    public void showMessage(CharSequence info) {
        // The dialog is built on the first call only, so later calls show it again with the text
        // it was first built with.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context, info, 0, false, false);
        }
        loadingDialog.show();
    }

    @Override
    public void showLoading() {
        // This closes the dialog opened by showMessage or showProgress.
        hideProgress();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.setCancelable(true);
            loadingDialog.cancel();
        }
    }

    /**
     * Receives every presenter result and tells them apart by type: a portfolio detail, a fee
     * estimate, or a String, which means the purchase succeeded.
     */
    @Override
    public void showData(Object object) {
        // 基金详情
        if (object instanceof FundPoInfo) {
            fundPoInfo = (FundPoInfo) object;
            riskLevel = fundPoInfo.getRiskLevel();
            // The hint and the range check use this minimum; the maximum is chosen below from
            // whichever card gets preselected.
            minAmount = fundPoInfo.getDoubleMinFixedAmount();
            minAmountText = fundPoInfo.getFormatMinFixedAmount();
            idEdtBuyMoney.setHint("最低定投金额" + minAmountText + "元");
            // The sub-funds go into the adapter's own list, so the existing adapter shows them
            // after the notify call.
            fundList.addAll(fundPoInfo.datas);
            fundAdapter.notifyDataSetChanged();

            //获取绑卡信息
            duoCaiCards = fundPoInfo.duoCaiPayments;
            userBankCards = fundPoInfo.userPayments;
            // DuoCai cards take priority over bank cards. If there are any, the first one is
            // preselected at combined index 0; otherwise the first bank card is, and it also sits
            // at index 0 because the duoCai list is empty. hasBankCard is set only when that first
            // entry has a payment id.
            if(duoCaiCards.size() > 0) {
                selectedIndex = 0;
                // 选择首张多彩宝
                paymentMode = 1;
                userPaymentId = duoCaiCards.get(0).paymentBankInfo.getUserPaymentId();
                if (!TextUtils.isEmpty(userPaymentId)) {
                    hasBankCard = true;
                }
                //单次最大定投限额
                maxAmount = fundPoInfo.getDoubleMaxFixedAmount();
            }else if(userBankCards.size() > 0) {
                // 选择首张银行卡
                selectedIndex = 0;
                paymentMode = 0;
                userPaymentId = userBankCards.get(0).paymentBankInfo.getUserPaymentId();
                if (!TextUtils.isEmpty(userPaymentId)) {
                    hasBankCard = true;
                }
                //定投限额
                maxAmount = fundPoInfo.getDoubleMaxAllowFixedAmount(0);
            }else {
                // With no cards, typing an amount opens the add-card alert instead of being
                // accepted.
                hasBankCard = false;
            }
            // Cards are rendered only after the selection above, because each row reads
            // selectedIndex to set its check mark.
            refreshBankCards();
            showContent();

        } else if (object instanceof EstimateBuyFundFee) {
            EstimateBuyFundFee fundFee = (EstimateBuyFundFee) object;
            // buyFee arrives as text; Double.parseDouble throws on text that is not a number.
            double buyCost = Double.parseDouble(fundFee.buyFee);
            showBuyFee(buyCost);

        } else if (object instanceof String) { //定投购买成功.
            if (passwordDialog != null) passwordDialog.dismiss();

            // Request code 289 makes onActivityResult hand the amount back to this screen's caller
            // once the result page closes with RESULT_OK.
            Intent intent = new Intent(this, ZRActivityFixedInvestmentResult.class);
            intent.putExtra("confirmDate", confirmDate);
            intent.putExtra("paymentMode", paymentMode);
            startActivityForResult(intent, 289);
        }
    }

    @Override
    public void showResult(String serviceWord, String responseMsg) {
        // Used for replies that are not a success: the password dialog is closed so the user sees
        // the message.
        if (passwordDialog != null) passwordDialog.dismiss();
        showToast(responseMsg);
    }

    @Override
    public void showResultDetail(String className, String message) {
        // Any detail error switches the screen to its load-failure state, whatever the message
        // says.
        showLoadFailed();
    }

    /**
     * Handles all eight bound views by id. The ButterKnife binder also forwards every one of them
     * here through its own listeners.
     */
    @OnClick({R.id.id_btn_next, R.id.id_txt_ymb_protocal, R.id.iv_clear, R.id.id_rl_add_bank, R.id.id_txt_fund_group_protocal, R.id.rl_choice_date, R.id.img_ym_detail, R.id.text_exit})
    public void onClick(final View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            // 对应页面 "下一步" 按钮 (定投风控评测+支付)
            case R.id.id_btn_next:
                com.umeng.analytics.MobclickAgent.onEvent(context, "dc_poAssetInvest_investBtnClicked");
                // DebounceGuard blocks a second tap in quick succession; the analytics event above
                // has already been logged by then.
                if(DebounceGuard.isRapidClick()){
                    break;
                }
                if(!checkLogin()){
                    break;
                }
                
                // Three-way gate. A user with no risk evaluation gets the evaluation prompt, and a
                // fund riskier than the user's level brings up the warning dialog. Only a user who
                // passes both checks goes straight to the password dialog.
                if (!PersonalInfo.getInstance().hasRiskEvaluation()) showRiskEvaluationPrompt();
                else if (!isRiskAllowed(riskLevel)) showRiskWarning("当前所选基金组合含有等级为“中高风险等级”的基金，超出了您的风险承受范围。您可在风险评估修改您的风险承受能力");
                else showPasswordDialog();
                break;
            // 盈米宝服务协议, 注意这个要跟基金组合协议（下面）区分开来
            case R.id.id_txt_ymb_protocal:
                intent.putExtra("title", "盈米宝服务协议");
                intent.putExtra("url", ZRApiInit.getInstance().getCooperationProtocal());
                intent.setClass(ZRActivityFixedInvestment.this, ZRActivityPullToRefreshWebView.class);
                startActivity(intent);
                break;
            // 清空定投输入框
            case R.id.iv_clear:
                // Clearing the text runs the TextWatcher, which resets the fund shares and the fee
                // to zero.
                idEdtBuyMoney.setText("");
                break;
            // 对应"添加银行卡"
            case R.id.id_rl_add_bank:
                com.umeng.analytics.MobclickAgent.onEvent(context, "dc_poAssetInvest_addBankCardBtnClicked");
                intent.setClass(ZRActivityFixedInvestment.this, ZRActivityCardManage.class);
                // The card manager receives a caller class name in which_activity; the bound card
                // comes back under request code 273.
                intent.putExtra("which_activity", ZRActivityMultiFundApplyPurchase.class.getName());
                ZRActivityFixedInvestment.this.startActivityForResult(intent, 273);
                break;
            // 基金组合服务协议 - 注意与盈米宝服务协议区分
            case R.id.id_txt_fund_group_protocal:
                intent.putExtra("title", "基金组合服务协议");
                intent.putExtra("url", ZRApiInit.getInstance().getFundTradeProtocal());
                intent.setClass(ZRActivityFixedInvestment.this, ZRActivityPullToRefreshWebView.class);
                startActivity(intent);
                break;
            case R.id.rl_choice_date:
                com.umeng.analytics.MobclickAgent.onEvent(context, "dc_poAssetInvest_investPeriodBtnClicked");
                if(DebounceGuard.isRapidClick()){
                    break;
                }
                // Selections come back through onPeriodSelected.
                periodPicker.show();
                break;
            case R.id.img_ym_detail:
                intent.putExtra("title", "盈米财富");
                intent.putExtra("url", ZRApiInit.getInstance().getYingmiinfo());
                intent.setClass(ZRActivityFixedInvestment.this, ZRActivityPullToRefreshWebView.class);
                startActivity(intent);
                break;
            case R.id.text_exit:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Keeps a poCode that is already set and reads the extra only while it is empty; without
     * extras, poCode stays null.
     */
    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && TextUtils.isEmpty(poCode))
            poCode = bundle.getString("poCode");
    }

    private void bindInputEvents() {
        // Fires one second after the last edit. The emitted text is ignored, because
        // validateAmount reads amountText, which the TextWatcher has already trimmed and capped.
        RxTextView.textChanges(idEdtBuyMoney).debounce(1L, TimeUnit.SECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::validateAmount, ZRActivityFixedInvestment::logError);
    }

    void validateAmount(CharSequence charSequence) {
        // Example: with a minimum of 100, an entry of 50 replaces the fee line with the minimum
        // hint, while 150 triggers a fee estimate.
        if (TextUtils.isEmpty(amountText)) return;
        if (Double.parseDouble(amountText) < minAmount) showMinAmountHint();
        else submitInvest();
    }

    static void logError(final Throwable throwable) {
        Logger.error(throwable.getLocalizedMessage());
    }

    private void submitInvest() {
        // The last argument tells the presenter whether a duoCai card pays. Amounts below the
        // minimum, or amounts Validator rejects, send no request.
        if (isAmountValid(amountText)) presenter.estimateBuyFee("2", poCode, amountText, paymentMode == 1);
    }

    private boolean isAmountValid(final String amount) {
        // The checks run left to right, so parseDouble only sees non-empty text that Validator
        // accepted.
        return !TextUtils.isEmpty(amount) && !Validator.isEmptyAmount(amount) && Double.parseDouble(amount) >= minAmount;
    }

    private void initFundList() {
        fundAdapter = new BaseListAdapter<FundPoInfo>(this, fundList, R.layout.cell_fund_item) {
            @Override
            public void convert(final int position, final ViewHolder holder, final FundPoInfo fundPoInfo) {
                holder.setText(R.id.id_txt_name, fundPoInfo.fundName);
                // totalAmount is recomputed by refreshFundAmounts whenever the amount changes, so
                // each row shows that fund's share of the entered amount.
                holder.setText(R.id.id_txt_money, fundPoInfo.totalAmount);
            }
        };
        idListview.setDivider(null);
        idListview.setAdapter(fundAdapter);
        idListview.setMaxHeight(100);
    }

    private void initAmountInput() {
        // Only digits and a decimal point can be typed, which the BigDecimal parsing in the
        // TextWatcher relies on.
        this.idEdtBuyMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        this.idEdtBuyMoney.setBackgroundDrawable(null);
        this.idEdtBuyMoney.addTextChangedListener(textWatcher);
        this.idEdtBuyMoney.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(final View v, final int keyCode, final KeyEvent event) {
                // Consumes Enter so the key does not reach the field.
                return keyCode == KeyEvent.KEYCODE_ENTER;
            }
        });
    }

    private void showTip(String title, String message) {
        showAlert(title, message, 0);
    }

    /**
     * Tapping the button and cancelling both run onAlertDismissed with the same request code, so
     * the follow-up happens however the alert is closed; 0 has no follow-up.
     */
    private void showAlert(String title, String message, final int requestCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onAlertDismissed(requestCode);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        onAlertDismissed(requestCode);
                    }
                })
                .create()
                .show();
    }

    private void onAlertDismissed(int requestCode) {
        switch (requestCode) {
            // 105 is the code of the add-card alert: the typed amount is wiped so it cannot stay
            // in the field without a card.
            case 105: 
                idEdtBuyMoney.setText("");
                break;
        }
    }

    private void refreshFundAmounts(String amount) {
        // 无金额时按 0 计算
        if (TextUtils.isEmpty(amount) || amount.equals(".")) {
            amount = "0";
            showBuyFee(0);
        }
        for (int i = 0; i < fundList.size(); i++) {
            final String percentStr = fundList.get(i).poPercentage;
            // Each fund's share is computed from its poPercentage, and the adapter then redraws
            // all rows once.
            fundList.get(i).totalAmount = fundList.get(i).calPoPercentTotalAmount(percentStr, amount);
        }
        fundAdapter.notifyDataSetChanged();
    }

    private void showBuyFee(final double fee) {
        // %s prints the double in its default form, so a zero fee shows as 0.0.
        idTxtBuyFee.setText(String.format("预估申购费：%s元", fee));
    }

    private void showMinAmountHint() {
        idTxtBuyFee.setText("当前最低定投金额" + minAmountText + "元");
    }

    /**
     * Normalises the amount as it is typed. onTextChanged may rewrite the field, which re-enters
     * this watcher with the new text before the outer call finishes. amountText always ends up
     * holding the final text.
     */
    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String text = s.toString();
            if (!TextUtils.isEmpty(text)) {
                // Without a bound card, the alert with code 105 clears the field, and amountText
                // is not updated on this path.
                if(!hasBankCard) {
                    showAlert("", "请先添加银行卡", 105);
                    return;
                }
                //长度一为"." 或0 则清空
                if(text.length() == 1 && ((text.contains("."))||(text.contains("0")))){
                    // A lone "." or "0" is removed at once, so an amount cannot start with either.
                    idEdtBuyMoney.setText("");
                    return;
                }else{
                    //主动控制最大购买金额
                    BigDecimal max = BigDecimal.valueOf(maxAmount).subtract(new BigDecimal("0.00"));
                    String editString = idEdtBuyMoney.getText().toString().trim();
                    BigDecimal edit = new BigDecimal(editString);
                    // 如果购买金额大于最大限制，则会自动转化为限制额度
                    if(max.compareTo(edit) < 0) {
                        text = max.setScale(2, RoundingMode.HALF_UP).toString();
                        ZRActivityFixedInvestment.this.showTip("温馨提示", "当前最大定投金额:" + text + "元");
                        // 如果当前买入金额的小数位数大于2位，则直接向下取值到2位
                    }else if(edit.scale() > 2) {
                        text = edit.setScale(2, RoundingMode.FLOOR).toString();
                    }
                }

                // 如果最终改变后的金额与输入的金额不同，则直接显示转化结果
                if(!text.equals(s.toString())) {
                    // Setting the text here runs this watcher again with the corrected value,
                    // which then passes through unchanged.
                    idEdtBuyMoney.setText(text);
                    // 键盘移动到最后一个字符串
                    idEdtBuyMoney.setSelection(text.length());
                }
            }
            // This line is also reached for empty text, so clearing the field resets amountText to
            // empty.
            amountText = text;
        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString().trim();
            ivClear.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
            // afterTextChanged runs after onTextChanged, so the share amounts and the next button
            // use the amountText just stored.
            refreshFundAmounts(amountText);
            refreshNextButton();
        }
    };


    private void refreshNextButton() {
        // The button is enabled only when all of these hold: the amount lies between minAmount and
        // maxAmount, Validator does not see it as empty, the selected row shows a non-empty card
        // name, and the agreement is ticked. With no card rows, or with selectedIndex at -1, it
        // stays disabled.
        final boolean con1 = !TextUtils.isEmpty(amountText) && !Validator.isEmptyAmount(amountText);
        final boolean con2;
        if (cardTextViews.size() > 0) {
            con2 = selectedIndex != -1 && cardTextViews.get(selectedIndex) != null && !TextUtils.isEmpty(cardTextViews.get(selectedIndex).getText().toString());
        } else con2 = false;
        final boolean can = isAmountInRange() && con1 && con2 && agreed;
        idBtnNext.setEnabled(can);
    }

    private boolean isAmountInRange() {
        boolean legal = false;
        // Both bounds are inclusive: with a range of 100 to 5000, both 100 and 5000 pass.
        if(!TextUtils.isEmpty(amountText) && !amountText.equals(".")) {
            final double amount = Double.parseDouble(amountText);
            legal = (amount <= maxAmount && amount >= minAmount);
        }
        return legal;
    }

    private void initAgreement() {
        // The listener is registered before the box is ticked; agreed already starts true to match
        // that checked state.
        cbAgreement.setOnCheckChangedListener(this::onAgreementChanged);
        cbAgreement.setChecked(true);
    }

    void onAgreementChanged(final ZRCheckBox checkBox, final boolean checked) {
        agreed = checked;
        refreshNextButton();
    }

    private void loadFundDetail() {
        presenter.loadFundPoInfo(poCode);
    }

    // 定投时间选择器
    private void initPeriodPicker() {
        // Shows the next debit date for the defaults, a monthly debit on day 1, before any
        // selection is made.
        tvNextPay.setText("下次扣款时间：" + computeNextPayDate());
        periodList = FixedInvestmentDatePicker.getInstance().period;
        periodDetails = FixedInvestmentDatePicker.getInstance().details;
        periodPicker = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                onPeriodSelected(options1, options2);
            }
        }).setContentTextSize(20)
                .setDividerColor(getResources().getColor(R.color.ltblack)).setSelectOptions(2).setBgColor(Color.WHITE).setTitleBgColor(Color.WHITE).setTitleColor(0xffcccccc)
                .setCancelColor(getResources().getColor(R.color.green_1da2ff))
                .setSubmitColor(getResources().getColor(R.color.green_1da2ff)).setTextColorCenter(getResources().getColor(R.color.ltblack)).isCenterLabel(false).setBackgroundId(0x66000000)
                .build();

        // Two linked columns: choosing a period in the first column lists that period's day labels
        // in the second.
        periodPicker.setPicker(periodList, periodDetails);
    }

    private void refreshBankCards() {
        // Rows are rebuilt from scratch each time, for example after a new card is bound.
        llBankcards.removeAllViews();
        renderCards();
        refreshNextButton();
    }

    private void renderCards() {
        // Only the name map is cleared; the select views are overwritten under the same keys as
        // the rows are rendered again.
        cardTextViews.clear();
        renderDuoCaiCards();
        renderBankCards();
    }

    // 渲染多彩宝卡
    private void renderDuoCaiCards() {
        for (int i = 0; i < duoCaiCards.size(); i++) {
            final DuoCaiCard duoCaiCard = duoCaiCards.get(i);
            // An entry without a payment id gets no row and no map entry, so its index has no
            // view.
            if (duoCaiCard != null && !TextUtils.isEmpty(duoCaiCard.paymentBankInfo.getUserPaymentId())) {
                final View view = LayoutInflater.from(context).inflate(R.layout.item_duocai_buy, llBankcards, false);
                final TextView duocai = (TextView) view.findViewById(R.id.tv_duocai);
                final TextView bankcard = (TextView) view.findViewById(R.id.tv_bankcard);
                final TextView balance = (TextView) view.findViewById(R.id.tv_balance);
                final ImageView select = (ImageView) view.findViewById(R.id.iv_select);

                if (selectedIndex == i) select.setSelected(true);
                else select.setSelected(false);

                final String cardNo = duoCaiCard.paymentBankInfo.getBankCardNo();
                final BankInfo bankInfo = duoCaiCard.bankInfo;

                // bankInfo is used only when a card number is present. Otherwise the label stays
                // empty, which refreshNextButton counts as having no usable card.
                bankcard.setText(TextUtils.isEmpty(cardNo) ? "" : bankInfo.getFormatBankName(cardNo));
                duocai.setText("使用多彩宝支付");
                balance.setText("余额:" + duoCaiCard.balance + "元");

                cardSelectViews.put(i, select);
                cardTextViews.put(i, bankcard);

                final int index = i;
                // throttleFirst takes the first click and ignores any others for one second.
                RxView.clicks(view).throttleFirst(1, TimeUnit.SECONDS).subscribe(new rx.functions.Action1<Void>() {
                    @SuppressWarnings("UnnecessaryReturnStatement")
                    @Override
                    public void call(Void aVoid) {
                        // The previous row is unticked through its stored select view before the
                        // tapped row becomes the selection.
                        if (selectedIndex == index) return; // 若无选择变化
                        if (cardSelectViews.get(selectedIndex) != null) cardSelectViews.get(selectedIndex).setSelected(false);
                        select.setSelected(true);
                        selectedIndex = index;
                        
                        //优先买入模式
                        if(paymentMode != 1) {
                            // Switching the payment mode requests a fresh fee estimate, because
                            // the estimate depends on whether a duoCai card pays.
                            paymentMode = 1;
                            submitInvest();
                        }

                        //更新userPaymentId
                        userPaymentId = duoCaiCard.paymentBankInfo.getUserPaymentId();
                        //单次最大定投限额
                        maxAmount = fundPoInfo.getDoubleMaxFixedAmount();
                        //主动控制最大定投金额
                        if(!TextUtils.isEmpty(amountText)) clampAmountToMax();
                    }
                });

                llBankcards.addView(view);
            }
        }
    }

    // 渲染银行卡
    private void renderBankCards() {
        // Bank cards continue the combined index after the duoCai cards. Example: with two duoCai
        // cards, bank card 0 is row 2 and bank card 1 is row 3.
        for (int i = duoCaiCards.size(); i < userBankCards.size() + duoCaiCards.size(); i++) {
            final UserBankCard bankCard = userBankCards.get(i - duoCaiCards.size());
            if (bankCard != null && !TextUtils.isEmpty(bankCard.paymentBankInfo.getUserPaymentId())) {
                final View view = LayoutInflater.from(context).inflate(R.layout.item_bankcard_buy, llBankcards, false);
                final ImageView img = (ImageView) view.findViewById(R.id.id_img_bank);
                final TextView name = (TextView) view.findViewById(R.id.id_txt_bank_name);
                final TextView info = (TextView) view.findViewById(R.id.id_txt_card_info);
                final ImageView select = (ImageView) view.findViewById(R.id.iv_bank_select);

                if (selectedIndex == i) select.setSelected(true);
                else select.setSelected(false);

                final String cardNo = bankCard.paymentBankInfo.getBankCardNo();
                final BankInfo bankInfo = bankCard.bankInfo;
                final String bankLogo = bankInfo.getBankLogo();
                final String bankCardName = TextUtils.isEmpty(cardNo) ? "" : bankInfo.getFormatBankName(cardNo);
                final String bankCardInfo = bankInfo.getBankCardInfo();

                // Shows the bank logo, with the app's share icon as the fallback image.
                ImageLoadHelper.getInstance().displayImage(bankLogo, img, R.mipmap.icon_share_logo);
                name.setText(bankCardName);
                info.setText(bankCardInfo);

                cardSelectViews.put(i, select);
                cardTextViews.put(i, name);

                final int index = i;
                RxView.clicks(view).throttleFirst(1, TimeUnit.SECONDS).subscribe(new rx.functions.Action1<Void>() {
                    @SuppressWarnings("UnnecessaryReturnStatement")
                    @Override
                    public void call(Void aVoid) {
                        // Example: with two duoCai cards, tapping row 3 selects bank card 1, and
                        // its cap then comes from getDoubleMaxAllowFixedAmount(1).
                        if (selectedIndex == index) return; // 若无选择变化
                        if (cardSelectViews.get(selectedIndex) != null) cardSelectViews.get(selectedIndex).setSelected(false);
                        select.setSelected(true);
                        selectedIndex = index;

                        //优先买入模式
                        if(paymentMode != 0) {
                            paymentMode = 0;
                            submitInvest();
                        }

                        //更新userPaymentId
                        userPaymentId = bankCard.paymentBankInfo.getUserPaymentId();
                        //单次最大定投限额
                        maxAmount = fundPoInfo.getDoubleMaxAllowFixedAmount(selectedIndex - duoCaiCards.size()); //index=0对应首张银行卡
                        //主动控制最大定投金额
                        if(!TextUtils.isEmpty(amountText)) clampAmountToMax();
                    }
                });
                llBankcards.addView(view);
            }
        }
    }

    private void clampAmountToMax() {
        // Runs after the cap changes. Setting the text runs the TextWatcher again, which stores
        // the capped value in amountText. Example: 8000 typed under a new cap of 5000 is replaced
        // by the formatted 5000.
        if(Double.parseDouble(amountText) > maxAmount) {
            final String text = AppUtils.formatAmount(maxAmount);
            idEdtBuyMoney.setText(text);
            idEdtBuyMoney.setSelection(text.length());
            showToast("当前最大定投金额:" + text + "元");
        }
    }

    private void showRiskEvaluationPrompt() {
        // The dialog is not cancelable, so the user must pick one of its two buttons.
        new AlertDialog.Builder(this).setMessage("您当前未进行风险等级评测，是否进行评测？")
                .setCancelable(false)
                .setPositiveButton("确定", this::onRiskEvaluationConfirmed)
                .setNegativeButton("取消", ZRActivityFixedInvestment::ignoreDialogClick)
                .show();
    }

    final void onRiskEvaluationConfirmed(final DialogInterface dialog, final int which) {
        com.umeng.analytics.MobclickAgent.onEvent(context, "dc_poAssetInvest_riskEvaluationBtnClicked");
        // Request code 275 falls to the default branch of onActivityResult and is passed on to the
        // base class.
        ZRActivityFixedInvestment.this.startRiskEvaluationGuide(275);
    }

    static void ignoreDialogClick(final DialogInterface dialog, final int which) {

    }

    // 风险级别校验
    private boolean isRiskAllowed(int poRiskLevelInt) {
        // The fund passes when its level does not exceed the user's; for example, a fund at 3 is
        // allowed for a user at 4. AppInfo's level must be numeric text, or parseInt throws.
        return poRiskLevelInt <= Integer.parseInt(AppInfo.getRiskLevel());
    }

    private void showRiskWarning(final String message) {
        new AlertDialog.Builder(this).setTitle("风险提示：").setMessage(message)
                .setCancelable(true)
                .setPositiveButton("继续购买", this::onRiskWarningConfirmed)
                .setNegativeButton("取消", ZRActivityFixedInvestment::dismissDialog)
                .show();
    }

    final void onRiskWarningConfirmed(final DialogInterface dialog, final int which) {
        // Records the user's acceptance so the purchase request carries it.
        riskConfirmed = true;
        showPasswordDialog();
    }

    static void dismissDialog(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }

    private void showPasswordDialog() {
        final PasswordDialog dialog = PasswordDialog.newInstance();
        // The listener is set after show; the password arrives through onPasswordComplete.
        dialog.show(getSupportFragmentManager(), "PassWordFragment");
        dialog.setListener(new PasswordDialog.OnPasswordListener() {
            @Override
            public void onPasswordChanged(String password) {

            }

            @Override
            public void onPasswordComplete(String password) {
                ZRActivityFixedInvestment.this.password = password;
                submitBuy();
                // Stored after submitBuy so that showData or showResult can close the dialog when
                // the reply arrives.
                passwordDialog = dialog.getDialog();
            }
        });
    }

    private void submitBuy() {

        // userPaymentId must hold a numeric id here, since Long.parseLong throws otherwise. The
        // schedule sent is the one last chosen in the picker, or the monthly, day 1 default.
        presenter.createPoInvest(poCode, amountText, Long.parseLong(userPaymentId), paymentMode, password, riskConfirmed, dateType, dateDay);
    }

    private void setToolbarTitle() {
        setToolbarTitle("基金定投");
    }

    private void onPeriodSelected(final int dateTypeIndex, final int dateDayIndex) {
        // Picker indices are zero-based, while dateType and dateDay are one-based. Example: the
        // second period with the fifth day gives dateType 2 and dateDay 5.
        dateType = dateTypeIndex + 1;
        dateDay = dateDayIndex + 1;
        String nextDate = "下次扣款时间：" + computeNextPayDate();
        tvNextPay.setText(nextDate);


        // confirmDate joins the two picker labels.
        confirmDate = periodList.get(dateTypeIndex) + periodDetails.get(dateTypeIndex).get(dateDayIndex);
        tvDate.setText(confirmDate);
    }

    private String computeNextPayDate() {
        // Returns an empty string for a date type that is not monthly, weekly or biweekly. Weekly
        // and biweekly share one calculation, which gives the next matching weekday.
        String nextDate = "";
        //当前时间
        Calendar calendar_current = Calendar.getInstance();
        long currentTime =  System.currentTimeMillis();

        //扣款时间
        Calendar calendar_next = Calendar.getInstance();
        Date date_current = new Date();
        calendar_next.setTime(date_current);


        if(dateType == (DateType.PERMONTH.getValue())) {
            int currentDay = calendar_current.get(Calendar.DAY_OF_MONTH);
            // Example: on the 20th with dateDay 5, step back 15 days to the 5th, then move one
            // month on. On the 3rd with dateDay 10, add 7 days. A debit day equal to today counts
            // as already passed.
            if(currentDay >= dateDay) {
                // 先定位到本月扣款日再加一个月，避免月末日期溢出
                calendar_next.add(Calendar.DATE, dateDay - currentDay);
                calendar_next.add(Calendar.MONTH, 1);
                nextDate = formatDate(calendar_next.getTimeInMillis(),"yyyy-MM-dd");
            }else{
                currentTime += ((long)(dateDay - currentDay)) * 24 * 60 * 60 * 1000;
                //计算相差天数
                nextDate = formatDate(currentTime,"yyyy-MM-dd");
            }
        } else if (dateType == (DateType.PERWEEK.getValue()) || dateType == (DateType.PERTWOWEEK.getValue())) {
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so currentWeek - 1 is 0 to 6
            // and dateDay 1 means Monday. Example: on a Wednesday (4) with dateDay 1, add 1 - 4 +
            // 1 + 7 = 5 days to reach Monday. With dateDay 5, add 2 days to reach Friday.
            int currentWeek = calendar_current.get(Calendar.DAY_OF_WEEK);
            // 比较当前星期与定投星期
            if(currentWeek - 1 >= dateDay) {
                currentTime += ((long)(dateDay - currentWeek + 1 + 7)) * 24 * 60 * 60 * 1000;
                nextDate = formatDate(currentTime,"yyyy-MM-dd");
            }else{
                currentTime += ((long)(dateDay - currentWeek + 1)) * 24 * 60 * 60 * 1000;
                nextDate = formatDate(currentTime,"yyyy-MM-dd");
            }
        }
        return nextDate;
    }

    private String formatDate(long millis, String simpleDateFormat) {
        return TimeFormatter.formatTime(millis, simpleDateFormat);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are acted on here; every result, whether handled or not, is then
        // passed to the base class.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 273: // 绑定银行卡结果
                    UserBankCard bankInfo;
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        bankInfo = (UserBankCard) bundle.getSerializable("bankinfo");
                        // Without the portfolio detail there is no cap to apply, so the new card
                        // is ignored.
                        if (fundPoInfo == null) break;

                        // A new card is appended at the end and selected at combined index d + b -
                        // 1, with the cap for its position in the bank list. Example: one duoCai
                        // card and two bank cards after the append select row 2, with the cap from
                        // getDoubleMaxAllowFixedAmount(1).
                        if(!fundPoInfo.isUserCardExist(bankInfo)) {
                            userBankCards.add(bankInfo);
                            hasBankCard = true;
                            //绑卡后默认选择该卡, index = duocai + bankcard - 1
                            selectedIndex = duoCaiCards.size() + userBankCards.size() - 1;
                            paymentMode = 0;
                            userPaymentId = userBankCards.get(userBankCards.size() - 1).paymentBankInfo.getUserPaymentId();
                            //更新单次最大定投限额
                            maxAmount = fundPoInfo.getDoubleMaxAllowFixedAmount(userBankCards.size() - 1); //绑卡后默认选择最新绑成功的银行卡
                            // The rows are redrawn after selectedIndex changes so the tick lands
                            // on the new card.
                            refreshBankCards();
                            //绑卡后主动控制最大定投限额
                            if(!TextUtils.isEmpty(amountText)) clampAmountToMax();
                        }else
                            showToast("该支付方式不可添加");
                    }
                    break;
                case 289: // 定投成功后返回，回传定投金额
                    Intent intent = new Intent();
                    // Passes the final amount text back to the activity that opened this screen,
                    // then closes it.
                    intent.putExtra("amount", amountText);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
