/*
 * Shows the user's combined assets: the total, the fund-portfolio amount, the 多彩宝 amount and the
 * bank card count, with links to related screens. initData creates the presenter and styles the
 * toolbar. Each onResume asks the presenter to load the user's main page, and results arrive
 * through the ResultErrorView callbacks: showData receives a PersonalInfo and showError receives a
 * message. showData stores the group property and redraws the figures. Tapping a row either shows
 * an explanation dialog or opens the matching activity.
 */
package com.talneren.colorfulfund.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.cardmanager.ZRActivityCardManage;
import com.talneren.colorfulfund.activity.mine.ZRActivityInvestManage;
import com.talneren.colorfulfund.activity.mine.ZRActivityMyProperty;
import com.talneren.colorfulfund.activity.mine.ZRActivityTradeBill;
import com.talneren.colorfulfund.data.ZRApiInit;
import com.talneren.colorfulfund.data.model.mine.GroupProperty;
import com.talneren.colorfulfund.data.model.mine.PersonalInfo;
import com.talneren.colorfulfund.presenter.PersonalInfoPresenter;
import com.talneren.colorfulfund.support.AppUtils;
import com.talneren.colorfulfund.support.DialogUtil;
import com.talneren.colorfulfund.view2.ResultErrorView;

/**
 * 组合资产
 */
public class ZRActivityPropertyGroup extends ZRActivityToolBar<PersonalInfoPresenter>
        implements ResultErrorView {
    private String title = "我的资产";
    /**
     * Set in initViews2 and read by getColorById, so colors can be looked up only after that
     * assignment.
     */
    private Resources resources;
    private PersonalInfoPresenter presenter;
    /**
     * Stays null until the first showData; refreshAmounts and the bank card helpers read from it.
     */
    private GroupProperty property;
    @Bind(R.id.tv_total_amount)
    TextView tvTotalAmount;
    @Bind(R.id.tv_group_money)
    TextView tvGrouplProfit;
    @Bind(R.id.tv_duocai_money)
    TextView tvDcTotalProfit;
    @Bind(R.id.img_red_point)
    ImageView imgRedPoint;
    @Bind(R.id.tv_bank_cards_num)
    TextView tvBankCardsNum;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_property_group;
    }

    @Override
    protected void initData() {
        presenter = new PersonalInfoPresenter<>(this, this);
        initViews2();
    }

    @Override
    public void initViews2() {
        resources = getResources();
        setToolbarTitle(title);
        setTitleTextColor(getColorById(R.color.keyboard_num_n));
        setNavigationIcon(R.mipmap.back_white);
        setToolbarBackgroundColor(getColorById(R.color.titlebar_bg));
        setStatusBarColor(getColorById(R.color.titlebar_bg));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asking again on every resume means the figures are requested afresh after returning from
        // a screen opened here, such as card management.
        presenter.loadUserMainPage();
    }

    private void refreshAmounts() {
        // Nothing is drawn until data has arrived, and a PersonalInfo whose groupProperty is null
        // leaves the previous text in place.
        if (property == null) return;
        // 资产总额
        tvTotalAmount.setText(AppUtils.formatGroupedAmountString(property.propertyTotalAmount));
        // 组合总额
        tvGrouplProfit.setText(AppUtils.formatGroupedAmountString(property.groupTotalAmount) + " 元");
        // 多彩宝总额
        tvDcTotalProfit.setText(AppUtils.formatGroupedAmountString(property.duocaibaoTotalAmount) + " 元");
        //银行卡数量
        refreshBankCards();
    }

    @OnClick({R.id.rl_my_baby, R.id.rl_risk_evaluation, R.id.rl_trade_bill, R.id.rl_help, R.id.rl_invest_manage,
            R.id.rl_binding_bank_cards, R.id.img_ym_detail})
    public void onClick(View view) {
        Intent intent = new Intent();
        Class<?> clz = null;
        switch (view.getId()) {
            case R.id.rl_help:
                // The help row only shows an explanation dialog and returns early, so no activity
                // is started for it.
                DialogUtil.showBaseDialog(ZRActivityPropertyGroup.this,
                        "说明", "资产总额包括多彩宝的资产与基金组合的资产，未确认的在途资产不计入资产总额之中。");
                return;
            case R.id.rl_my_baby:
                clz = ZRActivityDuoCaiBao.class;
                break;
            case R.id.rl_risk_evaluation:
                clz = ZRActivityMyProperty.class;
                break;
            case R.id.rl_trade_bill:
                clz = ZRActivityTradeBill.class;
                break;
            case R.id.rl_binding_bank_cards:
                clz = ZRActivityCardManage.class;
                break;
            case R.id.rl_invest_manage:
                // Tapping investment management also records a Umeng analytics event before the
                // screen opens.
                MobclickAgent.onEvent(activity, "dc_mine_investListBtnClicked");
                clz = ZRActivityInvestManage.class;
                break;
            case R.id.img_ym_detail:
                // The web view screen receives its title and a page URL taken from ZRApiInit as
                // extras.
                intent.putExtra("title","盈米财富");
                intent.putExtra("url", ZRApiInit.getInstance().getYingmiinfo());
                clz = ZRActivityPullToRefreshWebView.class;
                break;
        }
        if(view.getId() != R.id.rl_help) {
            // The intent starts empty and gets its target class only here, after the switch has
            // set clz and any extras.
            intent.setClass(activity, clz);
            startActivity(intent);
        }
    }

    private int getColorById(int resId) {
        return resources.getColor(resId);
    }

    private void refreshBankCards() {
        refreshRedPoint();
        // An empty count or "0" shows 未绑定 in red; any other value, for example "2", is shown as it
        // is in grey.
        if (TextUtils.isEmpty(property.bankCardNum) || "0".equals(property.bankCardNum)) {
            tvBankCardsNum.setText("未绑定");
            tvBankCardsNum.setTextColor(Color.RED);
        } else {
            tvBankCardsNum.setText(property.bankCardNum);
            tvBankCardsNum.setTextColor(getResources().getColor(R.color.grey));
        }

    }

    /**
     * 银行卡后面的小红点：adjustSize>0 时显示，否则隐藏。
     */
    private void refreshRedPoint(){
             // An adjustSize of 1 or more shows the dot. A value of 0 or less hides it with GONE,
             // so it takes no layout space.
             imgRedPoint.setVisibility(property.adjustSize > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showData(Object object) {
        // The result is cast to PersonalInfo, so any other object passed in would throw
        // ClassCastException.
        property = ((PersonalInfo) object).groupProperty;
        refreshAmounts();
    }

    @Override
    public void showError(String msg) {
        // Errors are shown only as a short toast, and the fields keep their last values.
        showShortToast(msg);
    }
}
