/*
 * Screen for joining an experience-benefit activity: it reads poCode, amount and userDuration from
 * the launching intent, shows a header built from them and asks FundPoInfoPresenter for the fund
 * holdings. The presenter answers through the AssetView methods; showData fills the fund list,
 * shows the fixed amount, splits it across the funds and locks the amount box. The next button
 * asks the presenter to join, and a successful join marks the user as joining, signals the change
 * and opens the main screen after a delay. initViews2 uses the extras and presenter set in
 * initData, so it depends on being called after it.
 */
package com.talneren.colorfulfund.activity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityMain;
import com.talneren.colorfulfund.activity.ZRActivityPullToRefreshWebView;
import com.talneren.colorfulfund.activity.ZRActivityToolBar;
import com.talneren.colorfulfund.data.ZRApiInit;
import com.talneren.colorfulfund.data.ZRDataEngine;
import com.talneren.colorfulfund.data.model.activity.UserExperienceBenfitModel;
import com.talneren.colorfulfund.data.model.fund.FundPoInfo;
import com.talneren.colorfulfund.data.response.activity.JoinExperienceBenfit;
import com.talneren.colorfulfund.presenter.FundPoInfoPresenter;
import com.talneren.colorfulfund.support.AppUtils;
import com.talneren.colorfulfund.support.Validator;
import com.talneren.colorfulfund.ui.ZRListView;
import com.talneren.colorfulfund.ui.adapter.BaseListAdapter;
import com.talneren.colorfulfund.ui.adapter.ViewHolder;
import com.talneren.colorfulfund.view2.AssetView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ZRActivitySimulateApplyPurchase extends ZRActivityToolBar<FundPoInfoPresenter> implements AssetView {
    @Bind(R.id.id_edt_buy_money)
    EditText edtBuyMoney;// 投入金额
    @Bind(R.id.img_icon)
    ImageView imgIcon;// 图标
    @Bind(R.id.tv_name)
    TextView tvName;// 名称
    @Bind(R.id.tv_description)
    TextView tvDescription;//描述
    @Bind(R.id.id_listview)
    ZRListView listView;// 持仓产品
    @Bind(R.id.id_btn_next)
    Button btnNext;
    @Bind(R.id.tv_activity_rule)
    TextView tvActivityRule;//活动规则

    /**
     * Created in initData, used by initViews2 for the fetch and by onPurchaseClick for the join;
     * null before initData.
     */
    private FundPoInfoPresenter presenter;
    /**
     * Backing list shared with the adapter; recalculateAmounts rewrites each item's totalAmount in
     * place, so notifyDataSetChanged is enough to redraw.
     */
    private List<FundPoInfo> fundList = new ArrayList<>();
    private BaseListAdapter<FundPoInfo> adapter;
    private String poCode;
    /**
     * Starts empty, but readIntentExtras overwrites it with whatever the extras hold, which is
     * null when the key is missing.
     */
    private String amount = "";// 红包金额
    private String userDuration = "";// 交易日天数

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simulate_apply_purchase;
    }

    @Override
    protected void initData() {
        readIntentExtras();
        presenter = new FundPoInfoPresenter(this, this);
        presenter.start();
    }

    private void readIntentExtras() {
        // With no extras, poCode stays null and amount and userDuration keep their empty defaults.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            poCode = extras.getString("poCode");
            amount = extras.getString("amount");
            userDuration = extras.getString("userDuration");
        }
    }

    @Override
    public void initViews2() {
        setToolbarTitle("体验金活动");
        showHeader();

        // Each row shows the fund name and its totalAmount, which recalculateAmounts derives from
        // the amount.
        adapter = new BaseListAdapter<FundPoInfo>(this, fundList, R.layout.cell_fund_item) {
            @Override
            public void convert(int position, ViewHolder holder, FundPoInfo item) {
                holder.setText(R.id.id_txt_name, item.fundName);
                holder.setText(R.id.id_txt_money, item.totalAmount);
            }
        };
        listView.setDivider(null);
        listView.setAdapter(adapter);
        listView.setMaxHeight(100);
        edtBuyMoney.setBackgroundDrawable(null);
        listView.setListViewHeightBasedOnChildren(listView);

        // The result comes back through showData as a FundPoInfo; poCode is null here if the
        // intent carried no extras.
        presenter.fetchFundPoInfo(poCode);//获取数据

        // throttleFirst lets the first click through and drops the rest for one second, so a
        // double tap sends one join request; the rule text below is wired to close the screen.
        RxView.clicks(btnNext).throttleFirst(1L, TimeUnit.SECONDS).subscribe(PurchaseClickAction.create(this));
        RxView.clicks(tvActivityRule).throttleFirst(1L, TimeUnit.SECONDS).subscribe(CloseClickAction.create(this));
    }

    void onPurchaseClick(Void aVoid) {
        if(checkLogin()) {
            // Uses the phone from the stored personal info; nothing is requested when checkLogin
            // returns false.
            presenter.joinExperienceBenefit(poCode, ZRDataEngine.getInstance().getPersonalInfo().phone.get());
        }
    }

    void onCloseClick(Void aVoid) {
        finish();
    }

    /**
     * 显示体验金、体验会员名、描述等信息
     */
    private void showHeader() {
        imgIcon.setImageResource(R.mipmap.icon_redpackage);
        // Built from the intent extras alone, so it can be shown before the fund data arrives.
        tvName.setText(String.format("多彩基金管家%s元体验金", AppUtils.formatGroupedAmountString(amount)));
        tvDescription.setText(String.format("免费体验投资，%s个交易日的收益免费拿", userDuration));
    }

    @OnClick({R.id.img_ym_detail})
    public void onClick(View view) {
        // Only the detail image id is handled; any other id falls through and the empty Intent is
        // never started.
        Intent i = new Intent();
        switch (view.getId()) {
            case R.id.img_ym_detail:// 跳转到盈米财富 H5 页面
                i.putExtra("title", "盈米财富");
                i.putExtra("url", ZRApiInit.getInstance().getYingmiinfo());
                i.setClass(this, ZRActivityPullToRefreshWebView.class);
                startActivity(i);
                break;
        }
    }


    /**
     * 按金额重新计算各基金的金额
     */
    private void recalculateAmounts(String amount) {
        // An empty input or a lone decimal point counts as zero: with amount ".", newAmount is "0"
        // and every fund's calPoPercentTotalAmount gets its poPercentage and "0".
        String newAmount;
        if (TextUtils.isEmpty(amount) || amount.equals(".")) {
            newAmount = "0";
        } else {
            newAmount = amount;
        }
        for (int i = 0; i < fundList.size(); i++) {
            String poPercentage = fundList.get(i).poPercentage;
            fundList.get(i).totalAmount = fundList.get(i).calPoPercentTotalAmount(poPercentage, newAmount + "");
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 更新下一步的按钮的状态
     */
    private void updateNextButton() {
        // Reads the amount field from the intent, not the box text; null, empty or an amount
        // Validator counts as empty disables the button.
        boolean isEnabled = (!TextUtils.isEmpty(amount) && !Validator.isEmptyAmount(amount));//当金额不为空并且金额不为0时下一步按钮亮起
        btnNext.setEnabled(isEnabled);
    }

    /**
     * 设置金额输入框是否可编辑
     */
    private void setAmountInputEnabled(boolean enable) {
        // TYPE_NULL makes the box non-editable; showData passes false so the prefilled amount
        // cannot be changed.
        if (enable) {
            edtBuyMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else {
            edtBuyMoney.setInputType(InputType.TYPE_NULL);
        }

    }

    // ==== view2 methods ====

    @Override
    public void showMessage(CharSequence message) {
        showMessageDialog(message);
    }

    @Override
    public void showLoading() {
        // Only dismisses any open dialog; no loading indicator is shown here.
        dismissDialog();
    }

    @Override
    public void showData(Object data) {
        // Two response types arrive here, a FundPoInfo from the fetch and a JoinExperienceBenfit
        // from the join; any other type is ignored.
        if (data instanceof FundPoInfo) {
            //产品列表
            FundPoInfo fundPoInfo = (FundPoInfo) data;
            // Appended, not replaced, so each FundPoInfo delivered adds its funds to those already
            // listed.
            fundList.addAll(fundPoInfo.datas);
            adapter.notifyDataSetChanged();

            //金额
            if (isValidAmount(amount)) {
                // The box is filled only for a valid amount, but recalculateAmounts runs either
                // way and treats an empty amount as zero.
                edtBuyMoney.setText(amount);// 设置金额
            }
            recalculateAmounts(amount);// 金额计算

            setAmountInputEnabled(false);// 金额不可编辑
            updateNextButton();// 更新按钮状态

        } else if (data instanceof JoinExperienceBenfit) {//立即购买
            showToast("参加成功", R.mipmap.default_check);
            // With no stored model, a new one is created with activity status "1" and saved, so
            // later readers find the joining state in both branches.
            UserExperienceBenfitModel ueb = ZRDataEngine.getInstance().getUserExperienceBenfitModel();
            if (ueb != null) {// 更新用户参与状态为参加中
                ueb.setUserJoinStatus(UserExperienceBenfitModel.UserJoinStatus.JOINING.getValue());
            } else {// 设置用户参与信息
                ueb = new UserExperienceBenfitModel();
                ueb.setActivityStatus("1");
                ueb.setUserJoinStatus(UserExperienceBenfitModel.UserJoinStatus.JOINING.getValue());
                ZRDataEngine.getInstance().setUserExperienceBenfitModel(ueb);
            }
            // Tells subscribers of the join-status subject that the status changed.
            ZRDataEngine.getInstance().subject_user_join_status_change.subject.onNext(Boolean.TRUE);

            // Leaves the success toast two seconds before navigating; the Handler is created on
            // the current thread, so the runnable runs on that thread's looper.
            new Handler().postDelayed(NavigateToMainRunnable.create(this), 2000);// 延时跳转
        }
    }

    /**
     * Opens the main screen with fragmentId 1; this activity itself is not finished here.
     */
    final void navigateToMain() {
        Intent intent = new Intent(this, ZRActivityMain.class);
        int fid = 1;
        intent.putExtra("fragmentId", fid);
        startActivity(intent);
    }

    @Override
    public void showError(String error) {
        showShortToast(error);
    }

    /**
     * Same test as updateNextButton: false for null, empty or an amount Validator treats as empty.
     */
    private boolean isValidAmount(String amount) {
        return !TextUtils.isEmpty(amount) && !Validator.isEmptyAmount(amount);
    }
}
