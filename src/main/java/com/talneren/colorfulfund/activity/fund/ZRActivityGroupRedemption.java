/*
 * Runs the redemption form in one of two modes picked by the "from" extra: "duocaibao" withdrawal,
 * or fund redemption of poCode. The presenter's load result reaches showData, which fills the card
 * lists, selects the first card and renders one selectable row per card. Choosing a card or a
 * fast/common method resets the amount bounds. A text watcher normalises each edit into
 * amountText, and the submit button is enabled only for an in-range amount with the agreement
 * checked. Submitting requires a risk evaluation and a password before the request is sent;
 * success opens a result screen whose OK result closes this one.
 */
package com.talneren.colorfulfund.activity.fund;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityPullToRefreshWebView;
import com.talneren.colorfulfund.activity.ZRActivityToolBar;
import com.talneren.colorfulfund.data.ZRApiInit;
import com.talneren.colorfulfund.data.model.fund.BankInfo;
import com.talneren.colorfulfund.data.model.fund.DuoCaiCard;
import com.talneren.colorfulfund.data.model.fund.UserBankCard;
import com.talneren.colorfulfund.data.model.fund.UserPoRedeemInfo;
import com.talneren.colorfulfund.data.model.fund.WithdrawMethods;
import com.talneren.colorfulfund.data.model.mine.PersonalInfo;
import com.talneren.colorfulfund.data.response.trade.GetUserPoInfo4C;
import com.talneren.colorfulfund.presenter.RedeemPresenter;
import com.talneren.colorfulfund.support.AppUtils;
import com.talneren.colorfulfund.support.DebounceGuard;
import com.talneren.colorfulfund.support.ImageLoadHelper;
import com.talneren.colorfulfund.support.Logger;
import com.talneren.colorfulfund.support.Validator;
import com.talneren.colorfulfund.ui.LoadingDialog;
import com.talneren.colorfulfund.ui.ZRCheckBox;
import com.talneren.colorfulfund.ui.ZREditText;
import com.talneren.colorfulfund.ui.ZRItemTextInput;
import com.talneren.colorfulfund.view2.AddressView;
import com.talneren.colorfulfund.widget.dialog.PasswordDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 基金赎回
 */
public class ZRActivityGroupRedemption extends ZRActivityToolBar<RedeemPresenter> implements AddressView {
    @Bind(R.id.tv_redemption_money)
    TextView redemptionMoney;
    @Bind(R.id.edt_money)
    ZRItemTextInput edtMoney;
    @Bind(R.id.tv_working_days)
    TextView tvWorkingDays;
    @Bind(R.id.btn_redemption_group)
    Button btnRedemptionGroup;
    @Bind(R.id.img_ym_detail)
    ImageView btnYmDetail;
    @Bind(R.id.cb_all_redemption)
    ZRCheckBox cbAllRedemption;
    @Bind(R.id.cb_agreement)
    ZRCheckBox cbAgreement;
    @Bind(R.id.ll_bankcards)
    LinearLayout llBankcards;//所有的银行卡列表
    @Bind(R.id.ll_redemption_methods)
    LinearLayout llRedemptionMethods;//快速实时到账，普通赎回的layout
    @Bind(R.id.iv_fast_select)
    ImageView ivFastSelect;//快速到账是否选中
    @Bind(R.id.iv_common_selected)
    ImageView ivCommonSelected;//普通到账是否选中
    @Bind(R.id.tv_redemption_title)
    TextView tvRedemptionTitle;
    @Bind(R.id.tv_fast_remind)
    TextView tvFastRemind;//多彩宝快速到账文案
    @Bind(R.id.rl_fast_redemption)
    RelativeLayout rlFastRedemption;//快速赎回
    @Bind(R.id.rl_common_redemption)
    RelativeLayout rlCommonRedemption;//普通赎回
    @Bind(R.id.rl_redeem_all)
    RelativeLayout rlRedeemAll;
    @Bind(R.id.tv_current_fast_recharge)
    TextView tvCurrentFastRecharge;//快速赎回额度
    @Bind(R.id.tv_current_common_recharge)
    TextView tvCurrentCommonRecharge;//普通赎回额度
    @Bind(R.id.tv_guoshou)
    TextView tvGuoshou;

    private List<GetUserPoInfo4C.UserFundListPerBank> userFundList;

    private RedeemPresenter presenter;
    private boolean redeemAll;
    private String fromType;
    private String bankName, bankCardNo;
    /**
     * Taken from the password fragment once the password is complete, so showData and showError
     * can dismiss it when the request returns.
     */
    private Dialog passwordDialog;
    private Dialog loadingDialog;
    /**
     * Upper and lower bounds for the amount field, replaced whenever a card is applied. In
     * duocaibao mode applyBankCard derives the maximum from redeemMode and leaves the minimum as
     * it was.
     */
    private double maxRedeemAmount;
    private double minRedeemAmount;
    /**
     * Last text accepted by the amount watcher. The validity and range checks read this value
     * rather than the field.
     */
    private String amountText = "";
    /**
     * Starts true, in step with the checkbox being checked during setup.
     */
    private boolean agreementChecked = true;
    private String maxWithdrawPerTxn;   //最大提现额度
    private String maxWithdrawPerDay;   //每日提出额度
    /**
     * Cards returned by the presenter are appended here and rendered as rows in this order:
     * DuoCaiCards first, then bank cards.
     */
    private List<UserBankCard> bankCards = new ArrayList<>();
    public List<DuoCaiCard> duoCaiCards = new ArrayList<>();
    public List<WithdrawMethods> withdrawMethods = new ArrayList<>();
    private String poCode = "";
    /**
     * Row indexes run across both lists. DuoCaiCards take 0 to duoCaiCards.size()-1, and the bank
     * card at list position k takes duoCaiCards.size()+k; -1 means nothing is selected yet.
     */
    private int selectedIndex = -1;//当前选择银行卡的位置
    /**
     * Row views keyed by that combined index. Skipped cards leave gaps in the keys, which is why
     * lookups are null-checked.
     */
    private SparseArray<TextView> bankNameViews = new SparseArray<>();
    private SparseArray<ImageView> selectIconViews = new SparseArray<>();
    private int paymentMode;//1 多彩宝卡，0 银行卡
    /**
     * 0 selects common redemption; calcRedeemAmount returns 0 for any other value.
     */
    private int redeemMode = 1;//1 表示快速赎回
    private String rechargeHint = "今日可赎回:";//可赎回额度前缀文案
    private String userPaymentId = "";//用户支付信息id
    /**
     * Kept next to redeemMode so that a tap on the already selected method row is ignored.
     */
    private int selectedTab = 105; //选择类型  105  快速，  136普通

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_redemption;
    }

    @Override
    protected void initPresenter() {
        // showLoading runs right after start; it cancels any loading dialog that is still showing.
        presenter = new RedeemPresenter(this, this);
        presenter.start();
        showLoading();
    }

    @Override
    public void initViews2() {
        // getStringExtra returns null for a missing extra, so poCode loses its "" default whenever
        // an intent is present.
        Intent intent = getIntent();
        if (intent != null) {
            poCode = intent.getStringExtra("poCode");
            fromType = intent.getStringExtra("from");
        }
        userFundList = new ArrayList<>();
        edtMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        edtMoney.setBackgroundDrawable(null);
        edtMoney.setTextChangeListener(amountWatcher);
        // Consumes Enter so the numeric keyboard cannot act on the field; all other keys pass
        // through.
        edtMoney.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });

        cbAgreement.setOnCheckChangedListener(this::onAgreementChanged);
        cbAgreement.setChecked(true);
        // The "duocaibao" source switches the whole screen: a different title, no redeem-all row
        // and a separate load call. Any other value, including null, means fund redemption, and
        // only that mode wires up the redeem-all toggle.
        if ("duocaibao".equals(fromType)) {
            setToolbarTitle("多彩宝提现");
            tvGuoshou.setVisibility(View.VISIBLE);
            rlRedeemAll.setVisibility(View.GONE);
            presenter.loadDuocaiBaoRedeemInfo();
        } else {
            setToolbarTitle("基金赎回");
            rlRedeemAll.setVisibility(View.VISIBLE);
            tvGuoshou.setVisibility(View.GONE);
            cbAllRedemption.setOnCheckChangedListener(this::onRedeemAllChanged);
            presenter.loadRedeemableInfo(poCode);
        }
    }

    void onAgreementChanged(ZRCheckBox zrCheckBox, boolean isChecked) {
        agreementChecked = isChecked;
        refreshSubmitButton();
    }

    void onRedeemAllChanged(ZRCheckBox checkBox, boolean isChecked) {
        redeemAll = isChecked;
        // Checking fills the field with the current maximum and blocks typing and deletion.
        // Unchecking unlocks input but keeps whatever amount is shown.
        if (redeemAll) {
            edtMoney.setValue(AppUtils.formatAmount(maxRedeemAmount));
            edtMoney.setInputType(InputType.TYPE_NULL);
            edtMoney.setDelEnable(false);
        } else {
            edtMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            edtMoney.setDelEnable(true);
        }
    }

    /**
     * Parses amountText only after isValidAmount has rejected the placeholder strings. The maximum
     * is compared after it is formatted and parsed again, so it matches what the user sees. An
     * amount above it is replaced in the field by that formatted maximum with a toast, and this
     * call still returns false. Within the maximum, the result is whether the amount reaches
     * minRedeemAmount: with min 10 and max 500, an input of 5 gives false and 200 gives true.
     */
    private boolean isAmountValid() {
        if (isValidAmount(amountText)) {
            double amount = Double.parseDouble(amountText);
            boolean can = amount <= Double.parseDouble(AppUtils.formatAmount(maxRedeemAmount));
            if (can) {
                return amount >= minRedeemAmount;
            } else {
                String maxAmount = AppUtils.formatAmount(maxRedeemAmount);
                edtMoney.setValue(maxAmount);
                edtMoney.setSelection(maxAmount.length());
                showToast("当前最大提现金额" + maxAmount + "元");
            }
        }
        return false;
    }

    /**
     * Rejects only empty text, a lone "." and "00".
     */
    private boolean isValidAmount(String amount) {
        return TextUtils.isEmpty(amount) == false && ".".equals(amount) == false && "00".equals(amount) == false;
    }

    private void refreshSubmitButton() {
        btnRedemptionGroup.setEnabled(true);
        // Beyond a blank check, this uses Validator's own test for an empty amount. isAmountValid
        // is evaluated first in canSubmit and may rewrite the field when the amount exceeds the
        // maximum.
        boolean hasAmount = !TextUtils.isEmpty(amountText) && !Validator.isEmptyAmount(amountText);
        boolean canSubmit = isAmountValid() && hasAmount && agreementChecked;
        btnRedemptionGroup.setEnabled(canSubmit);
    }

    /**
     * 显示可赎回列表
     */
    private void showRedeemInfo(UserPoRedeemInfo redeemInfo) {
        // Both card lists are appended from the response before the mode-specific setup.
        if (redeemInfo != null) {
            duoCaiCards.addAll(redeemInfo.duoCaiRedeem);
            bankCards.addAll(redeemInfo.bankCardRedeem);
            if ("duocaibao".equals(fromType)) {
                rechargeHint = "当前可提现:";
                btnRedemptionGroup.setText("提现");
                tvRedemptionTitle.setText("提现金额");
                withdrawMethods.addAll(redeemInfo.withdrawMethodsList);
                // Only the first method with code 1 supplies the limits used by the fast hint and
                // by the fast cap in calcRedeemAmount.
                for (WithdrawMethods tmp : redeemInfo.withdrawMethodsList) {
                    if (tmp.method == 1) {
                        maxWithdrawPerTxn = tmp.maxWithdrawAmountPerTxn;
                        maxWithdrawPerDay = tmp.maxWithdrawAmountPerDay;
                        break;
                    }
                }
                showFastRedeemHint();
                // The method rows show the first bank card's fast and common amounts; with no bank
                // cards they keep their layout text.
                if (bankCards.size() > 0) {
                    UserBankCard firstCard = bankCards.get(0);
                    showRechargeAmounts(firstCard.withdrawAvailShare, firstCard.totalAvailShare);
                }
            } else {
                btnRedemptionGroup.setText("赎回组合");
                tvRedemptionTitle.setText("赎回金额");
                llRedemptionMethods.setVisibility(View.GONE);
            }
            // Selection comes before rendering so renderBankCards can mark the selected row's
            // icon.
            selectFirstCard();
            renderBankCards();
        }
    }

    private void showFastRedeemHint() {
        llRedemptionMethods.setVisibility(View.VISIBLE);
        ivFastSelect.setSelected(true);
        ivCommonSelected.setSelected(false);
        redeemMode = 1;
        StringBuilder hint = new StringBuilder();
        // Limits are parsed as whole numbers and shown in units of ten thousand using integer
        // division: a per-transaction limit of "50000" shows 5 and "25000" shows 2. Fast is marked
        // selected here, matching selectedTab's initial 105.
        long txn = Long.parseLong(maxWithdrawPerTxn);
        long day = Long.parseLong(maxWithdrawPerDay);
        hint.append("快速到账，单笔限额").append(txn / 10000).append("万").append("，单日累计限额").append(day / 10000).append("万");
        tvFastRemind.setText(hint);
    }

    /**
     * 初始化完毕选择第一张卡
     */
    private void selectFirstCard() {
        // DuoCaiCards take priority, so index 0 is the first DuoCaiCard. Only when there is none
        // does index 0 point to the first bank card, because its row index is then 0 + 0. Passing
        // false pre-fills the amount instead of range-checking it.
        if (duoCaiCards.size() > 0) {
            selectedIndex = 0;
            DuoCaiCard duoCaiCard = duoCaiCards.get(selectedIndex);
            paymentMode = 1;
            applyDuoCaiCard(duoCaiCard, false);
        } else if (bankCards.size() > 0) {
            selectedIndex = 0;
            UserBankCard bankCard = bankCards.get(selectedIndex);
            paymentMode = 0;
            applyBankCard(bankCard, false);
        }
    }

    /**
     * 设置多彩宝及普通可提赎回额度
     * @param fastRecharge     快速
     * @param commonRecharge   普通
     */
    private void showRechargeAmounts(String fastRecharge, String commonRecharge) {
        tvCurrentFastRecharge.setText(rechargeHint + AppUtils.formatAmount(fastRecharge) + "元");
        tvCurrentCommonRecharge.setText(rechargeHint + AppUtils.formatAmount(commonRecharge) + "元");
    }

    /**
     * Gives the maximum for a bank card in duocaibao mode. Common mode takes the common amount as
     * is. Fast mode takes the fast amount capped by maxWithdrawPerTxn: fast "80000" with a limit
     * of "50000" gives 50000, while "30000" stays 30000. The negated test also replaces a NaN
     * amount with the limit.
     */
    public double calcRedeemAmount(String fastRecharge, String commonRecharge) {
        double amount = 0.00;
        switch (redeemMode) {
            case 0:
                amount = Double.parseDouble(commonRecharge);
                break;
            case 1:
                amount = Double.parseDouble(fastRecharge);
                double txn = Double.parseDouble(maxWithdrawPerTxn);
                if (!(amount <= txn)) {
                    amount = txn;
                }
                break;
            default:
                break;
        }
        return amount;
    }

    /**
     * Copies the card's bounds and payment id. Initial selection (false) fills the field with the
     * maximum. A user switch (true) keeps the typed amount and only pulls it into the new range,
     * and does nothing when the field is empty. bankName and bankCardNo are later passed to the
     * result screen.
     */
    private void applyDuoCaiCard(DuoCaiCard duoCaiCard, boolean withAnimation) {
        maxRedeemAmount = Double.parseDouble(duoCaiCard.asset.maxRedeemAmount);
        minRedeemAmount = Double.parseDouble(duoCaiCard.asset.minRedeemAmount);
        userPaymentId = duoCaiCard.paymentBankInfo.getUserPaymentId();
        edtMoney.setHint("最低赎回金额" + AppUtils.formatAmount(minRedeemAmount) + "元");
        if (withAnimation) {
            if (!TextUtils.isEmpty(amountText)) {
                checkAmountRange();
            }
        } else {
            edtMoney.setValue(AppUtils.formatAmount(maxRedeemAmount));
        }
        bankName = duoCaiCard.bankInfo.getBankName();
        bankCardNo = duoCaiCard.paymentBankInfo.getBankCardNo();
    }

    /**
     * 重新选择卡
     * @param bankCard  选择的那张卡
     * @param withAnimation 提示flag
     */
    private void applyBankCard(UserBankCard bankCard, boolean withAnimation) {
        // In duocaibao mode the maximum depends on redeemMode, so onClick re-runs this when the
        // method changes; the minimum is not touched here.
        if ("duocaibao".equals(fromType)) {
            maxRedeemAmount = calcRedeemAmount(bankCard.withdrawAvailShare, bankCard.totalAvailShare);
            edtMoney.setHint("请输入金额");
        } else {
            maxRedeemAmount = Double.parseDouble(bankCard.asset.maxRedeemAmount);
            minRedeemAmount = Double.parseDouble(bankCard.asset.minRedeemAmount);
            edtMoney.setHint("最低赎回金额" + AppUtils.formatAmount(minRedeemAmount) + "元");
        }
        userPaymentId = bankCard.paymentBankInfo.getUserPaymentId();

        if (withAnimation) {
            if (!TextUtils.isEmpty(amountText)) {
                checkAmountRange();
            }
        } else {
            // On initial selection only fund mode pre-fills the maximum; duocaibao mode leaves the
            // field for the user to type.
            if (!"duocaibao".equals(fromType)) {
                edtMoney.setValue(AppUtils.formatAmount(maxRedeemAmount));
            }
        }
        bankName = bankCard.bankInfo.getBankName();
        bankCardNo = bankCard.paymentBankInfo.getBankCardNo();
    }

    /**
     * onTextChanged normalises the text and records it in amountText; afterTextChanged then
     * re-evaluates the submit button from that recorded value.
     */
    ZREditText.TextChangeListener amountWatcher = new ZREditText.TextChangeListener() {
        @Override
        public void beforeTextChanged(View view, CharSequence s, int start, int before, int count) {

        }

        @Override
        public void onTextChanged(View view, CharSequence charSequence, int start, int before, int count) {
            checkAmountInput(charSequence, start, before);
        }

        @Override
        public void afterTextChanged(View view, Editable editable) {
            refreshSubmitButton();
        }

        private void checkAmountInput(CharSequence source, int start, int before) {
            try {
                String curText = source.toString();
                // The cap is the formatted maximum minus a formatted zero, so it equals the
                // formatted maximum. A maximum equal to zero disables clamping below.
                BigDecimal maxAmount = new BigDecimal(AppUtils.formatAmount(maxRedeemAmount));
                BigDecimal minusImportAmount = new BigDecimal(AppUtils.formatAmount(0));
                BigDecimal maxImportAmount = maxAmount.subtract(minusImportAmount);

                if (TextUtils.isEmpty(curText) == false) {
                    // Extra decimals are cut, not rounded. In "12.345" the point sits at index 2
                    // with 3 digits after it, so the text becomes substring(0, 5) = "12.34".
                    if (curText.contains(".") && curText.length() - 1 - curText.indexOf(".") > 2) {
                        curText = curText.subSequence(0, curText.indexOf(".") + 3).toString();
                        edtMoney.setValue(curText);
                        edtMoney.setSelection(curText.length());
                    }
                    // A lone "." is cleared. A leading zero followed by a digit, as in "05", is
                    // reset to "0", while "0.5" is kept.
                    if (curText.length() == 1 && curText.contains(".")) {
                        edtMoney.setValue("");
                    } else if (curText.startsWith("0") && curText.trim().length() > 1) {
                        if (!curText.substring(1, 2).equals(".")) {
                            edtMoney.setValue(curText.subSequence(0, 1).toString());
                            edtMoney.setSelection(1);
                        }
                    } else {
                        // Reads the field again, since truncation above may have replaced its
                        // value. Over the cap, "1234.5" with a maximum of 1000.00 becomes
                        // "1000.00"; otherwise more than two decimals are floored. The field is
                        // rewritten only when the result differs from what was typed.
                        BigDecimal curAmount = new BigDecimal(edtMoney.getValue().toString());
                        if (maxAmount.doubleValue() != minusImportAmount.doubleValue()) {
                            if (maxImportAmount.compareTo(curAmount) < 0) {
                                curText = maxImportAmount.setScale(2, RoundingMode.HALF_UP).toString();
                            } else if (curAmount.scale() > 2) {
                                curText = curAmount.setScale(2, RoundingMode.FLOOR).toString();
                            }
                        }

                        if (!curText.equals(source.toString())) {
                            edtMoney.setValue(curText);
                            edtMoney.setSelection(curText.length());
                        }
                    }
                }
                // An exception anywhere above lands in the catch and leaves amountText at its
                // previous value.
                amountText = curText;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Called when a card is switched while text is present. An out-of-range amount is snapped to
     * the nearest bound with a toast naming that bound. With redeem-all on, the field is simply
     * set to the new maximum.
     */
    private void checkAmountRange() {
        double amount = Double.parseDouble(amountText);
        if (!redeemAll) {
            if (amount > maxRedeemAmount) {
                String maxAmount = AppUtils.formatAmount(maxRedeemAmount);
                String suffix = "duocaibao".equals(fromType) ? "当前最大提现金额" : "当前最大赎回金额";
                setAmountWithHint(maxAmount, suffix + maxAmount + "元");
            } else if (amount < minRedeemAmount) {
                String minAmount = AppUtils.formatAmount(minRedeemAmount);
                setAmountWithHint(minAmount, "最低赎回金额" + minAmount + "元");
            }
        } else {
            setAmountText(AppUtils.formatAmount(maxRedeemAmount));
        }
    }

    private void setAmountText(String amount) {
        setAmountWithHint(amount, null);
    }

    /**
     * Moves the cursor to the end after replacing the text. A null or empty hint suppresses the
     * toast, which is how setAmountText reuses this method.
     */
    private void setAmountWithHint(String amount, String hint) {
        edtMoney.setValue(amount);
        edtMoney.setSelection(amount.length());
        if (!TextUtils.isEmpty(hint)) {
            showToast(hint);
        }
    }

    /**
     * Rebuilds the card list from scratch, DuoCaiCard rows first and bank card rows after, each at
     * its combined index. Null cards and cards without a payment id get no row but still use up
     * their index, so later rows stay aligned with selectedIndex.
     */
    private void renderBankCards() {
        llBankcards.removeAllViews();
        bankNameViews.clear();
        for (int i = 0; i < duoCaiCards.size(); i++) {
            final DuoCaiCard card = duoCaiCards.get(i);
            if (card == null) {
                continue;
            }
            if (TextUtils.isEmpty(card.paymentBankInfo.getUserPaymentId())) {
                continue;
            }
            View view = LayoutInflater.from(context).inflate(R.layout.item_duocai_redeem, llBankcards, false);
            final TextView dayTextView = (TextView) view.findViewById(R.id.tv_day_redeem);
            final TextView bankTextView = (TextView) view.findViewById(R.id.tv_bank_name);
            final TextView redeemTextView = (TextView) view.findViewById(R.id.tv_per_redeem);
            final ImageView selectIcon = (ImageView) view.findViewById(R.id.iv_select);
            if (selectedIndex == i) {
                selectIcon.setSelected(true);
            } else {
                selectIcon.setSelected(false);
            }
            String bankCardNo = card.paymentBankInfo.getBankCardNo();
            BankInfo bankInfo = card.bankInfo;
            bankTextView.setText(TextUtils.isEmpty(bankCardNo) ? "" : bankInfo.getFormatBankName(bankCardNo));
            final int position = i;
            // DuoCaiCard rows always use this fixed prefix, while bank card rows use rechargeHint.
            dayTextView.setText("今日可赎回:" + AppUtils.formatAmount(card.asset.maxRedeemAmount) + "元");

            if ("duocaibao".equals(fromType)) {
                redeemTextView.setVisibility(View.GONE);
            } else {
                redeemTextView.setVisibility(View.VISIBLE);
                redeemTextView.setText("单笔赎回≥" + AppUtils.formatAmount(card.asset.minRedeemAmount) + "元");
            }

            selectIconViews.put(i, selectIcon);
            bankNameViews.put(i, bankTextView);
            // Row clicks are throttled to the first per second, and a click on the already
            // selected row does nothing.
            RxView.clicks(view).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new rx.functions.Action1() {
                @Override
                public void call(Object event) {
                    if (selectedIndex != position) {
                        paymentMode = 1;
                        // Deselects through the stored icon of the previous position, when that
                        // position was rendered.
                        ImageView previousIcon = selectIconViews.get(selectedIndex);
                        if (previousIcon != null) {
                            previousIcon.setSelected(false);
                        }
                        selectIcon.setSelected(true);
                        selectedIndex = position;
                        // true keeps the typed amount and checks it against the newly applied
                        // card's bounds.
                        applyDuoCaiCard(card, true);
                    }
                }
            });
            llBankcards.addView(view);
        }

        // i continues from duoCaiCards.size() so bank rows share the index space. Subtracting the
        // DuoCaiCard count gives the bank list position: with 2 DuoCaiCards, row 3 is
        // bankCards.get(1).
        for (int i = duoCaiCards.size(); i < bankCards.size() + duoCaiCards.size(); i++) {
            final UserBankCard bankCard = bankCards.get(i - duoCaiCards.size());
            if (bankCard == null) {
                continue;
            }
            if (TextUtils.isEmpty(bankCard.paymentBankInfo.getUserPaymentId())) {
                continue;
            }

            View view = LayoutInflater.from(context).inflate(R.layout.item_bankcard_redeem, llBankcards, false);
            final ImageView bankIcon = (ImageView) view.findViewById(R.id.id_img_bank);
            final TextView bankTextView = (TextView) view.findViewById(R.id.id_txt_bank_name);
            final TextView rechargeAmount = (TextView) view.findViewById(R.id.id_txt_card_info);
            final TextView redeemTextView = (TextView) view.findViewById(R.id.id_txt_card_min);
            final ImageView selectIcon = (ImageView) view.findViewById(R.id.iv_bank_select);
            if (selectedIndex == i) {
                selectIcon.setSelected(true);
            } else {
                selectIcon.setSelected(false);
            }

            String bankCardNo = bankCard.paymentBankInfo.getBankCardNo();
            BankInfo bankInfo = bankCard.bankInfo;
            String bankLogo = bankInfo.getBankLogo();
            String bankName = TextUtils.isEmpty(bankCardNo) ? "" : bankInfo.getFormatBankName(bankCardNo);
            ImageLoadHelper.getInstance().displayImage(bankLogo, bankIcon, R.mipmap.icon_share_logo);
            bankTextView.setText(bankName);

            // In duocaibao mode per-card limits are hidden; the amounts appear in the method rows
            // through showRechargeAmounts instead.
            if ("duocaibao".equals(fromType)) {
                redeemTextView.setVisibility(View.GONE);
                rechargeAmount.setVisibility(View.GONE);
            } else {
                redeemTextView.setVisibility(View.VISIBLE);
                redeemTextView.setText("单笔赎回≥" + AppUtils.formatAmount(bankCard.asset.minRedeemAmount) + "元");
                rechargeAmount.setText(rechargeHint + AppUtils.formatAmount(bankCard.asset.maxRedeemAmount) + "元");
            }

            final int position = i;
            selectIconViews.put(i, selectIcon);
            bankNameViews.put(i, bankTextView);
            RxView.clicks(view).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new rx.functions.Action1() {
                @Override
                public void call(Object event) {
                    if (selectedIndex != position) {
                        paymentMode = 0;
                        ImageView previousIcon = selectIconViews.get(selectedIndex);
                        if (previousIcon != null) {
                            previousIcon.setSelected(false);
                        }
                        selectIcon.setSelected(true);

                        selectedIndex = position;
                        // In duocaibao mode the method rows are refreshed with this card's amounts
                        // before its maximum is recomputed.
                        if ("duocaibao".equals(fromType)) {
                            showRechargeAmounts(bankCard.withdrawAvailShare, bankCard.totalAvailShare);
                        }
                        applyBankCard(bankCard, true);
                    }
                }
            });

            llBankcards.addView(view);
        }
    }

    /**
     * One handler serves every clickable view bound by the generated binder. The shared Intent is
     * used only by the cases that open a web page.
     */
    @OnClick({R.id.rl_fast_redemption, R.id.rl_common_redemption, R.id.btn_redemption_group,
            R.id.id_txt_ymb_protocal, R.id.img_ym_detail, R.id.text_trade_protocal, R.id.text_exit})
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.rl_fast_redemption:
                // Acts only when switching to the other method. With a bank card selected, the
                // card is re-applied so its maximum is recomputed for the new mode; selectedIndex
                // minus the DuoCaiCard count is its bank list position. With a DuoCaiCard
                // selected, the bounds stay as they are.
                if (selectedTab != 105) {
                    selectedTab = 105;
                    ivFastSelect.setSelected(true);
                    ivCommonSelected.setSelected(false);
                    redeemMode = 1;
                    if (paymentMode == 0 && bankCards.size() > 0) {
                        UserBankCard userBankCard = bankCards.get(selectedIndex - duoCaiCards.size());
                        applyBankCard(userBankCard, true);
                    }
                }
                break;
            case R.id.rl_common_redemption:
                if (selectedTab != 136) {
                    selectedTab = 136;
                    ivCommonSelected.setSelected(true);
                    ivFastSelect.setSelected(false);
                    redeemMode = 0;
                    if (paymentMode == 0 && bankCards.size() > 0) {
                        UserBankCard userBankCard = bankCards.get(selectedIndex - duoCaiCards.size());
                        applyBankCard(userBankCard, true);
                    }
                }
                break;
            case R.id.id_txt_ymb_protocal://盈米宝服务协议
                intent.putExtra("title", "盈米宝服务协议");
                intent.putExtra("url", ZRApiInit.getInstance().getCooperationProtocal());
                intent.setClass(this, ZRActivityPullToRefreshWebView.class);
                startActivity(intent);
                break;
            case R.id.text_trade_protocal://基金组合服务协议
                intent.putExtra("title", "基金组合服务协议");
                intent.putExtra("url", ZRApiInit.getInstance().getFundTradeProtocal());
                intent.setClass(this, ZRActivityPullToRefreshWebView.class);
                startActivity(intent);
                break;
            case R.id.btn_redemption_group:
                // A rapid-click guard on top of the binder's debouncing. Records a mode-specific
                // analytics event, then requires a completed risk evaluation before the password
                // step.
                if (!DebounceGuard.isRapidClick()) {
                    if ("duocaibao".equals(fromType)) {
                        com.umeng.analytics.MobclickAgent.onEvent(context, "dc_duocaibaoRedeem_redeemBtnClicked");
                    } else {
                        com.umeng.analytics.MobclickAgent.onEvent(context, "dc_poAssetRedeem_redeemBtnClicked");
                    }
                    if (!PersonalInfo.getInstance().hasRiskEvaluation()) {
                        showRiskEvaluationDialog();
                    } else {
                        showPasswordDialog();
                    }
                }
                break;
            case R.id.img_ym_detail://盈米财富
                intent.putExtra("title", "盈米财富");
                intent.putExtra("url", ZRApiInit.getInstance().getYingmiinfo());
                intent.setClass(this, ZRActivityPullToRefreshWebView.class);
                startActivity(intent);
                break;
            case R.id.text_exit:
                finish();
                break;
            default:
                break;
        }
    }

    private void showRiskEvaluationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("您当前未进行风险等级评测，是否进行评测？");
        builder.setCancelable(false);
        builder.setPositiveButton("确定", this::onRiskDialogConfirm);
        builder.setNegativeButton("取消", ZRActivityGroupRedemption::onRiskDialogCancel);
        builder.show();
    }

    /**
     * 273 is handed to the base class's risk evaluation entry point.
     */
    void onRiskDialogConfirm(DialogInterface dialog, int which) {
        startRiskEvaluationGuide(273);
    }

    /**
     * Declining leaves the form as it is, and no request is sent.
     */
    static void onRiskDialogCancel(DialogInterface dialog, int which) {
    }

    /**
     * 输入密码
     */
    private void showPasswordDialog() {
        // The password is acted on only once the dialog reports it complete.
        final PasswordDialog dialog = PasswordDialog.newInstance();
        dialog.show(getSupportFragmentManager(), "PassWordFragment");
        dialog.setListener(new PasswordDialog.OnPasswordListener() {
            @Override
            public void onPasswordChanged(String psw) {
                Logger.debug("psw: ***");
            }

            @Override
            public void onPasswordComplete(String psw) {
                // The amount is read from the field, not from amountText. In fund mode an amount
                // equal to the current maximum is sent as redeem-all even with the checkbox off,
                // for example a maximum of 1000.0 and input "1000.00". duocaibao mode sends
                // redeemMode (1 fast, 0 common) instead of a redeem-all flag.
                String amount = edtMoney.getValue().toString().trim();
                passwordDialog = dialog.getDialog();
                if (!"duocaibao".equals(fromType)) {
                    double inputAmount = new BigDecimal(amount).doubleValue();
                    boolean sendRedeemAll = redeemAll;
                    if (inputAmount == maxRedeemAmount) {
                        sendRedeemAll = true;
                    }
                    presenter.redeemPo(poCode, amount, sendRedeemAll, psw, Long.parseLong(userPaymentId), paymentMode);
                } else {
                    presenter.redeemDuocaiBao(amount, Long.parseLong(userPaymentId), redeemMode, psw);
                }
            }
        });
    }

    @Override
    public void showMessage(CharSequence msg) {
        // The dialog is created once with the first message; later calls only show it again and
        // keep that first text.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context, msg, 0, false, false);
        }
        loadingDialog.show();
    }

    @Override
    public void showLoading() {
        // Makes a showing loading dialog cancelable and then cancels it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.setCancelable(true);
            loadingDialog.cancel();
        }
    }

    @Override
    public void showData(Object data) {
        // A UserPoRedeemInfo is the load result. A String is the success reply of a redeem call
        // and is passed on as the confirmation date.
        if (data instanceof UserPoRedeemInfo) {
            UserPoRedeemInfo userPoRedeemInfo = (UserPoRedeemInfo) data;
            showRedeemInfo(userPoRedeemInfo);
            showContent();
        } else if (data instanceof String) {
            if (passwordDialog != null) {
                passwordDialog.dismiss();
            }
            Intent intent = new Intent(this, ZRActivityRedemptionResult.class);
            intent.putExtra("amount", edtMoney.getValue().toString().trim());
            intent.putExtra("bankName", bankName);
            intent.putExtra("bankCardNo", bankCardNo);
            intent.putExtra("confirmDate", (String) data);
            intent.putExtra("from", fromType);
            intent.putExtra("paymentMode", paymentMode);
            // 272 ties to onActivityResult, which closes this screen when the result screen
            // returns OK.
            startActivityForResult(intent, 272);
        }
    }

    @Override
    public void showError(String msg) {
        // Closes the password dialog so that after a failed request the user is back at the form,
        // with the message shown.
        if (passwordDialog != null) {
            passwordDialog.dismiss();
        }
        showToast(msg);
    }

    @Override
    public void showWarning(String msg) {
        // Any warning puts the page into its load-failed state; the message itself is not shown.
        showLoadFailed();
    }

    @Override
    protected void onReload() {
        // Repeats the initial load for the mode chosen in initViews2.
        if ("duocaibao".equals(fromType)) {
            presenter.loadDuocaiBaoRedeemInfo();
        } else {
            presenter.loadRedeemableInfo(poCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An OK from the result screen is passed on as this screen's own OK result, and the screen
        // closes; any other result leaves it open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 272:
                    setResult(RESULT_OK);
                    finish();
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        // Assigned before super.onResume so any use of it inside the base class's onResume sees
        // this screen's value: "duoCaiBao" in duocaibao mode, "fof" otherwise.
        pageSuffix = "duocaibao".equals(fromType) ? "duoCaiBao" : "fof";
        super.onResume();
    }
}
