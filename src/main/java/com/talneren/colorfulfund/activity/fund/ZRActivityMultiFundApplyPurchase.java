/*
 * Takes a purchase amount for a fund portfolio, or for a 多彩宝 top-up when the from extra is
 * "duocaibao", and submits it with a trade password. The presenter's FundPoInfo reply fills the
 * fund list, the minimum amount and the payment rows. Choosing a row sets the payment id, the
 * payment mode and the maximum; the text watcher clamps typing to that maximum and
 * refreshNextButton checks it. The next button goes through login, risk-evaluation and risk-level
 * checks before the password dialog, whose completion calls the presenter. A String reply opens
 * the result page with request 272, and its RESULT_OK finishes this screen with RESULT_OK as well.
 */
package com.talneren.colorfulfund.activity.fund;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityPullToRefreshWebView;
import com.talneren.colorfulfund.activity.ZRActivityToolBar;
import com.talneren.colorfulfund.data.ZRApiInit;
import com.talneren.colorfulfund.data.model.fund.DuoCaiCard;
import com.talneren.colorfulfund.data.model.fund.FundPoInfo;
import com.talneren.colorfulfund.data.model.fund.UserBankCard;
import com.talneren.colorfulfund.data.model.mine.PersonalInfo;
import com.talneren.colorfulfund.data.response.trade.EstimateBuyFundFee;
import com.talneren.colorfulfund.presenter.FundBuyPresenter;
import com.talneren.colorfulfund.support.AppInfo;
import com.talneren.colorfulfund.support.AppUtils;
import com.talneren.colorfulfund.support.DebounceGuard;
import com.talneren.colorfulfund.support.ImageLoadHelper;
import com.talneren.colorfulfund.support.Logger;
import com.talneren.colorfulfund.support.Validator;
import com.talneren.colorfulfund.ui.ZRCheckBox;
import com.talneren.colorfulfund.ui.ZRListView;
import com.talneren.colorfulfund.ui.adapter.BaseListAdapter;
import com.talneren.colorfulfund.ui.adapter.ViewHolder;
import com.talneren.colorfulfund.view2.ChangePasswordView;
import com.talneren.colorfulfund.widget.dialog.PasswordDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

// 组合一次性购买 / 多彩宝申购 (from = "duocaibao")
public class ZRActivityMultiFundApplyPurchase extends ZRActivityToolBar<FundBuyPresenter> implements ChangePasswordView {

    private EditText idEdtBuyMoney;
    private ImageView ivClear;
    private TextView idTxtBuyFee;
    private LinearLayout llBankcards;
    private Button idBtnNext;

    private String poCode;
    private boolean duoCaiBao;
    private FundPoInfo fundPoInfo;
    /**
     * Funds of the portfolio; each row shows that fund's share of the typed amount, recomputed in
     * afterTextChanged.
     */
    private final List<FundPoInfo> fundList = new ArrayList<>();
    private BaseListAdapter<FundPoInfo> fundAdapter;
    // 多彩宝卡在前、银行卡在后，共用一个序号
    private final List<ImageView> cardSelectViews = new ArrayList<>();
    /**
     * Stays -1 until renderCards selects a row; while it is -1 the watcher refuses input and the
     * next button stays disabled.
     */
    private int selectedIndex = -1;
    private int paymentMode; // 1 多彩宝, 0 银行卡
    /**
     * Payment id of the selected row, sent with both the fee estimate and the trade.
     */
    private String userPaymentId = "";
    private double minAmount;
    /**
     * maxAmount depends on the selected row and is set in selectCard; minAmount comes from the
     * portfolio in showData.
     */
    private double maxAmount;
    /**
     * Last accepted amount text: digits only, never "0", and at most maxAmount; empty means no
     * amount.
     */
    private String amountText = "";
    /**
     * Starts true to match the agreement box, which initViews2 checks.
     */
    private boolean agreed = true;
    /**
     * Set when the user continues past the risk-level warning, and passed to buyFundPo.
     */
    private boolean riskConfirmed;
    /**
     * Taken from the password fragment on completion, so the presenter's reply can dismiss it.
     */
    private Dialog passwordDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_multi_fund_apply_purchase;
    }

    @Override
    protected void initPresenter() {
        poCode = getIntent().getStringExtra("poCode");
        duoCaiBao = "duocaibao".equals(getIntent().getStringExtra("from"));
        presenter = new FundBuyPresenter(this, this);
        presenter.start();
    }

    @Override
    public void initViews2() {
        setToolbarTitle(duoCaiBao ? "多彩宝申购" : "一键购买");
        idEdtBuyMoney = (EditText) findViewById(R.id.id_edt_buy_money);
        ivClear = (ImageView) findViewById(R.id.iv_clear);
        idTxtBuyFee = (TextView) findViewById(R.id.id_txt_buy_fee);
        llBankcards = (LinearLayout) findViewById(R.id.ll_bankcards);
        idBtnNext = (Button) findViewById(R.id.id_btn_next);
        fundAdapter = new BaseListAdapter<FundPoInfo>(this, fundList, R.layout.cell_fund_item) {
            @Override
            public void convert(int position, ViewHolder holder, FundPoInfo item) {
                holder.setText(R.id.id_txt_name, item.fundName);
                holder.setText(R.id.id_txt_money, item.totalAmount);
            }
        };
        ZRListView listView = (ZRListView) findViewById(R.id.id_listview);
        listView.setDivider(null);
        listView.setAdapter(fundAdapter);
        listView.setMaxHeight(100);
        // 金额以整数元提交
        idEdtBuyMoney.setInputType(InputType.TYPE_CLASS_NUMBER);
        idEdtBuyMoney.addTextChangedListener(textWatcher);
        // The one-second debounce runs the amount check only after typing pauses; results come
        // back on the main thread because the callback touches views.
        RxTextView.textChanges(idEdtBuyMoney).debounce(1L, TimeUnit.SECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(PurchaseMessageCallback.create(this), PurchaseErrorCallback.getInstance());
        ZRCheckBox cbAgreement = (ZRCheckBox) findViewById(R.id.cb_agreement);
        cbAgreement.setOnCheckChangedListener(PurchaseCheckListener.create(this));
        cbAgreement.setChecked(true);
        for (int id : new int[]{R.id.id_btn_next, R.id.iv_clear, R.id.id_txt_ymb_protocal, R.id.id_txt_fund_group_protocal, R.id.img_ym_detail, R.id.text_exit}) {
            findViewById(id).setOnClickListener(this::onClick);
        }
        // The base showLoading is called directly, because this class overrides showLoading to
        // hide the progress overlay instead.
        super.showLoading();
        onReload();
    }

    @Override
    protected void onReload() {
        if (duoCaiBao) presenter.queryDuocaiBaoRechargeInfo();
        else presenter.queryFundPoInfo(poCode);
    }

    void onClick(View view) {
        // One Intent is built up front but used only by the three link cases, each of which opens
        // the web view with a title and an address from ZRApiInit.
        Intent intent = new Intent(this, ZRActivityPullToRefreshWebView.class);
        switch (view.getId()) {
            case R.id.id_btn_next:
                // A rapid second tap or a failed login check ends the click with nothing shown.
                if (DebounceGuard.isRapidClick() || !checkLogin()) break;
                if (!PersonalInfo.getInstance().hasRiskEvaluation()) {
                    new AlertDialog.Builder(this).setMessage("您当前未进行风险等级评测，是否进行评测？").setCancelable(false)
                            .setPositiveButton("确定", PurchaseDialogListener.create(this))
                            .setNegativeButton("取消", PurchaseCloseListener.getInstance()).show();
                } else if (!duoCaiBao && fundPoInfo.getRiskLevel() > Integer.parseInt(AppInfo.getRiskLevel())) {
                    // Reached only for portfolio purchases whose risk level is above the user's,
                    // e.g. portfolio level 4 against user level 3; 多彩宝 top-ups skip this check.
                    new AlertDialog.Builder(this).setTitle("风险提示：")
                            .setMessage("当前所选基金组合含有等级为“中高风险等级”的基金，超出了您的风险承受范围。您可在风险评估修改您的风险承受能力")
                            .setPositiveButton("继续购买", PurchaseCancelListener.create(this))
                            .setNegativeButton("取消", PurchaseConfirmListener.getInstance()).show();
                } else {
                    // With evaluation done and the risk within range, the password is asked for
                    // directly.
                    showPasswordDialog();
                }
                break;
            case R.id.iv_clear:
                // Clearing runs the text watcher, which resets amountText, the fee text and the
                // fund shares.
                idEdtBuyMoney.setText("");
                break;
            case R.id.id_txt_ymb_protocal:
                intent.putExtra("title", "盈米宝服务协议");
                intent.putExtra("url", ZRApiInit.getInstance().getCooperationProtocal());
                startActivity(intent);
                break;
            case R.id.id_txt_fund_group_protocal:
                intent.putExtra("title", "基金组合服务协议");
                intent.putExtra("url", ZRApiInit.getInstance().getFundTradeProtocal());
                startActivity(intent);
                break;
            case R.id.img_ym_detail:
                intent.putExtra("title", "盈米财富");
                intent.putExtra("url", ZRApiInit.getInstance().getYingmiinfo());
                startActivity(intent);
                break;
            case R.id.text_exit:
                finish();
                break;
        }
    }

    final void onRiskEvaluationConfirmed(DialogInterface dialog, int which) {
        startRiskEvaluationGuide(275);
    }

    static void ignoreDialogClick(DialogInterface dialog, int which) {
    }

    /**
     * Continuing past the risk warning records the consent before the password is asked for, so
     * the trade carries riskConfirmed = true.
     */
    final void onRiskWarningConfirmed(DialogInterface dialog, int which) {
        riskConfirmed = true;
        showPasswordDialog();
    }

    static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    static void logError(Throwable throwable) {
        Logger.error(throwable.getLocalizedMessage());
    }

    /**
     * Unchecking the agreement disables the next button at once.
     */
    void onAgreementChanged(ZRCheckBox checkBox, boolean checked) {
        agreed = checked;
        refreshNextButton();
    }

    private void showPasswordDialog() {
        final PasswordDialog dialog = PasswordDialog.newInstance();
        dialog.show(getSupportFragmentManager(), "PassWordFragment");
        dialog.setListener(new PasswordDialog.OnPasswordListener() {
            @Override
            public void onPasswordChanged(String password) {
            }

            @Override
            public void onPasswordComplete(String password) {
                // Stored so that showData or showResult can dismiss the dialog when the presenter
                // replies.
                passwordDialog = dialog.getDialog();
                // amountText holds digits only here, because of the number input type, and it is
                // non-empty and in range because the button is enabled only then.
                long amount = Long.parseLong(amountText);
                // A 多彩宝 top-up sends only the id, amount and password. A portfolio purchase sends
                // the amount a second time when paying by 多彩宝 and 0 for a bank card; e.g. 500 paid
                // by 多彩宝 gives 500, 500.
                if (duoCaiBao) presenter.rechargeDuocaiBao(userPaymentId, amount, password);
                else presenter.buyFundPo(poCode, userPaymentId, amount, paymentMode == 1 ? amount : 0, password, riskConfirmed);
            }
        });
    }

    /**
     * After the 1 s debounce: below the minimum shows the hint, else the fee is estimated.
     */
    void validateAmount(CharSequence text) {
        // Reads amountText, not the debounced text, so it checks whatever the watcher last
        // accepted; empty means there is nothing to check.
        if (TextUtils.isEmpty(amountText)) return;
        if (Double.parseDouble(amountText) < minAmount) {
            idTxtBuyFee.setText("当前最低购买金额" + fundPoInfo.getFormatMinBuyAmount() + "元");
        } else if (!duoCaiBao) {
            presenter.estimateBuyFee(poCode, userPaymentId, amountText, paymentMode == 1);
        }
    }

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String text = s.toString();
            if (!TextUtils.isEmpty(text)) {
                // Without a payment row there is no maximum; the alert clears the field on OK or
                // on cancel, and this call returns before amountText changes.
                if (selectedIndex == -1) {
                    showAlert("请先添加银行卡");
                    return;
                }
                // A lone "0" is wiped, so amountText never holds "0".
                if (text.equals("0")) {
                    text = "";
                } else if (new BigDecimal(text).compareTo(BigDecimal.valueOf(maxAmount)) > 0) {
                    // Larger amounts are cut to the whole part of the maximum: with maxAmount
                    // 50000.9, typing 60000 becomes "50000", and a tip shows the limit.
                    text = String.valueOf((long) maxAmount);
                    showTip("当前最大购买金额:" + AppUtils.formatAmount(maxAmount) + "元");
                }
                // setText re-enters this watcher with the corrected text before returning, and the
                // cursor moves to the end; the outer call then stores the same text.
                if (!text.equals(s.toString())) {
                    idEdtBuyMoney.setText(text);
                    idEdtBuyMoney.setSelection(text.length());
                }
            }
            amountText = text;
        }

        @Override
        public void afterTextChanged(Editable s) {
            ivClear.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
            // An empty field counts as "0", which clears the fee text and gives every fund a share
            // of zero.
            String amount = TextUtils.isEmpty(amountText) ? "0" : amountText;
            if (amount.equals("0")) idTxtBuyFee.setText("");
            // Each fund's displayed amount is its poPercentage share of the typed total.
            for (FundPoInfo fund : fundList) fund.totalAmount = fund.calPoPercentTotalAmount(fund.poPercentage, amount);
            fundAdapter.notifyDataSetChanged();
            refreshNextButton();
        }
    };

    private void showTip(String message) {
        new AlertDialog.Builder(this).setTitle("温馨提示").setMessage(message).setPositiveButton("好的", null).show();
    }

    private void showAlert(String message) {
        new AlertDialog.Builder(this).setMessage(message)
                .setPositiveButton("好的", (dialog, which) -> idEdtBuyMoney.setText(""))
                .setOnCancelListener(dialog -> idEdtBuyMoney.setText("")).show();
    }

    private void refreshNextButton() {
        // Example: with min 1000 and max 50000, a typed 800 makes hasAmount true but inRange
        // false, so the button stays disabled.
        boolean hasAmount = !TextUtils.isEmpty(amountText) && !Validator.isEmptyAmount(amountText);
        boolean inRange = hasAmount && Double.parseDouble(amountText) >= minAmount && Double.parseDouble(amountText) <= maxAmount;
        idBtnNext.setEnabled(inRange && selectedIndex != -1 && agreed);
    }

    private void renderCards() {
        // Rebuilt on every FundPoInfo reply, so old rows and their select views are dropped first.
        llBankcards.removeAllViews();
        cardSelectViews.clear();
        List<DuoCaiCard> duoCaiCards = fundPoInfo.duoCaiPayments;
        // 多彩宝 rows come first, so with n of them their indexes run from 0 to n-1 and the bank
        // cards follow from n.
        for (int i = 0; i < duoCaiCards.size(); i++) {
            View row = LayoutInflater.from(this).inflate(R.layout.item_duocai_buy, llBankcards, false);
            ((TextView) row.findViewById(R.id.tv_duocai)).setText("使用多彩宝支付");
            ((TextView) row.findViewById(R.id.tv_balance)).setText("余额:" + duoCaiCards.get(i).balance + "元");
            addCardRow(row, (ImageView) row.findViewById(R.id.iv_select));
        }
        for (UserBankCard card : fundPoInfo.userPayments) {
            View row = LayoutInflater.from(this).inflate(R.layout.item_bankcard_buy, llBankcards, false);
            ImageLoadHelper.getInstance().displayImage(card.bankInfo.getBankLogo(), (ImageView) row.findViewById(R.id.id_img_bank), R.mipmap.icon_share_logo);
            ((TextView) row.findViewById(R.id.id_txt_bank_name)).setText(card.bankInfo.getFormatBankName(card.paymentBankInfo.getBankCardNo()));
            ((TextView) row.findViewById(R.id.id_txt_card_info)).setText(card.bankInfo.getBankCardInfo());
            addCardRow(row, (ImageView) row.findViewById(R.id.iv_bank_select));
        }
        // The first row is picked by default; with no rows, selectedIndex keeps its value, which
        // is -1 on the first load.
        if (!cardSelectViews.isEmpty()) selectCard(0);
    }

    private void addCardRow(View row, ImageView select) {
        // The index is the list size before adding, so it matches the row's position in
        // cardSelectViews.
        final int index = cardSelectViews.size();
        cardSelectViews.add(select);
        row.setOnClickListener(v -> selectCard(index));
        llBankcards.addView(row);
    }

    private void selectCard(int index) {
        for (int i = 0; i < cardSelectViews.size(); i++) cardSelectViews.get(i).setSelected(i == index);
        selectedIndex = index;
        int dcb = fundPoInfo.duoCaiPayments.size();
        // Example with one 多彩宝 row: index 0 is 多彩宝 (mode 1), and index 2 is userPayments.get(1)
        // (mode 0).
        paymentMode = index < dcb ? 1 : 0;
        if (paymentMode == 1) {
            userPaymentId = fundPoInfo.duoCaiPayments.get(index).paymentBankInfo.getUserPaymentId();
            maxAmount = fundPoInfo.getDoubleMaxAllowBuyAmount(index, 1);
        } else {
            userPaymentId = fundPoInfo.userPayments.get(index - dcb).paymentBankInfo.getUserPaymentId();
            // In 多彩宝 mode a bank card is capped by its per-transaction rapid-pay amount; otherwise
            // it is capped by the allowed purchase amount for that card.
            maxAmount = duoCaiBao ? fundPoInfo.getDoubleMaxRapidPayAmountPerTxn(index - dcb) : fundPoInfo.getDoubleMaxAllowBuyAmount(index - dcb, 0);
        }
        // Re-entering the amount runs the watcher again, so it is clamped against the new maximum.
        if (!TextUtils.isEmpty(amountText)) idEdtBuyMoney.setText(amountText);
        refreshNextButton();
    }

    @Override
    public void showMessage(CharSequence message) {
        showProgress(message);
    }

    @Override
    public void showLoading() {
        hideProgress();
    }

    @Override
    public void showData(Object object) {
        if (object instanceof FundPoInfo) {
            fundPoInfo = (FundPoInfo) object;
            fundList.clear();
            fundList.addAll(fundPoInfo.datas);
            minAmount = fundPoInfo.getDoubleMinBuyAmount();
            // Only portfolio purchases show the minimum as a hint.
            if (!duoCaiBao) idEdtBuyMoney.setHint("最低购买金额" + fundPoInfo.getFormatMinBuyAmount() + "元");
            renderCards();
            showContent();
            // A money extra fills in the amount; without one, the last amountText is put back, so
            // a reload keeps what was typed.
            String money = getIntent().getStringExtra("money");
            idEdtBuyMoney.setText(TextUtils.isEmpty(money) ? amountText : money);
        } else if (object instanceof EstimateBuyFundFee) {
            // buyFee is parsed as a double before formatting, so "12.50" shows as 12.5.
            idTxtBuyFee.setText(String.format("预估申购费：%s元", Double.parseDouble(((EstimateBuyFundFee) object).buyFee)));
        } else if (object instanceof String) {
            // A String reply is the expected confirm date of an accepted trade.
            if (passwordDialog != null) passwordDialog.dismiss();
            Intent intent = new Intent(this, ZRActivityMultiFundApplyPurchaseResult.class);
            intent.putExtra("amount", amountText);
            intent.putExtra("confirmDate", (String) object);
            intent.putExtra("from", getIntent().getStringExtra("from"));
            startActivityForResult(intent, 272);
        }
    }

    @Override
    public void showResult(String resultCode, String message) {
        // Any result message closes the password dialog and is shown as a toast.
        if (passwordDialog != null) passwordDialog.dismiss();
        showToast(message);
    }

    @Override
    public void showResultDetail(String resultCode, String detail) {
        showLoadFailed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result page finishes with RESULT_OK on every exit, so returning from it closes this
        // screen and passes RESULT_OK on to the caller; ZRActivityMyProperty reloads on that.
        if (requestCode == 272 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
