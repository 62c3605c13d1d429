/*
 * Shows a fixed-investment portfolio screen fed by DuoCaiBaoPresenter. Data is requested at start,
 * on a new intent, on reload after a failure and when a returning screen reports result 200.
 * showDuoCaiBao then fills the totals, profits and tab titles, sets the tv_deposit button from the
 * available amount and selects the left tab. Tab clicks only toggle divider lines and title
 * colours, while the two action buttons pass a login check and a mask dialog before opening
 * another screen.
 */
package com.talneren.colorfulfund.activity.invest;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityToolBar;
import com.talneren.colorfulfund.activity.fund.ZRActivityGroupRedemption;
import com.talneren.colorfulfund.activity.fund.ZRActivityMultiFundApplyPurchase;
import com.talneren.colorfulfund.activity.mine.ZRActivityHelp;
import com.talneren.colorfulfund.data.model.trade.DuoCaiBaoModel;
import com.talneren.colorfulfund.data.response.trade.GetDuocaiBaoMainPage4C1_6;
import com.talneren.colorfulfund.presenter.DuoCaiBaoPresenter;
import com.talneren.colorfulfund.support.DialogUtil;
import cn.bingoogolapple.bgabanner.BGABanner;
import com.talneren.colorfulfund.view2.DuoCaiBaoView;

public class ZRActivityInvestGroup extends ZRActivityToolBar<DuoCaiBaoPresenter> implements DuoCaiBaoView {
    private Resources resources;
    private String title = "定投组合";
    @Bind(R.id.banner_main)
    BGABanner bgaBanner;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invest_group;
    }

    @Override
    protected void initData() {
        // presenter stays null until this runs, and onNewIntent, onActivityResult and onReload all
        // call into it.
        presenter = new DuoCaiBaoPresenter(this, this);
        presenter.start();
        presenter.requestData();
    }

    @Override
    public void initViews2() {
        resources = getResources();
        setToolbarTitle(title);
        setTitleTextColor(resolveColor(R.color.keyboard_num_n));
        setNavigationIcon(R.mipmap.back_white);
        addRightButton(R.mipmap.question, null, HelpClickListener.create(this));
        setToolbarBackgroundColor(resolveColor(R.color.titlebar_bg));
        setStatusBarColor(resolveColor(R.color.titlebar_bg));
        setupListeners();

    }

    void openHelp(View view){
        Intent intent = new Intent(this, ZRActivityHelp.class);
        startActivityForResult(intent, 200);
    }


    private void setupListeners() {
        // The four clicks are wired by the ButterKnife binder; the banner takes none.
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands this screen to ZRActivityInvestGroup$$ViewBinder; any required view absent from
        // the current content makes binding fail here rather than on a later tap.
        ButterKnife.bind(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance would keep its old figures, so a fresh request is made; the new intent
        // itself is not stored with setIntent.
        presenter.requestData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // As on DuoCaiBao, the result code is checked: any screen returning 200 refreshes.
        if (resultCode == 200) {
            presenter.requestData();
        }
    }

    @OnClick({R.id.rl_select_left, R.id.rl_select_right, R.id.tv_deposit, R.id.tv_recharge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_select_left:
            case R.id.rl_select_right: // as on DuoCaiBao: the chosen tab's line shows and its title takes the bar colour
                // Both tabs share one branch, and every setting below is mirrored: for left,
                // line_diver_left shows, line_diver_right hides, tv_year_left takes titlebar_bg
                // and tv_yield_right takes tv_black, with the reverse for right.
                boolean left = view.getId() == R.id.rl_select_left;
                findViewById(R.id.line_diver_left).setVisibility(left ? View.VISIBLE : View.GONE);
                findViewById(R.id.line_diver_right).setVisibility(left ? View.GONE : View.VISIBLE);
                ((TextView) findViewById(R.id.tv_year_left)).setTextColor(resolveColor(left ? R.color.titlebar_bg : R.color.tv_black));
                ((TextView) findViewById(R.id.tv_yield_right)).setTextColor(resolveColor(left ? R.color.tv_black : R.color.titlebar_bg));
                break;
            default: // 申购 / 提现 go where DuoCaiBao's go: login first, then the mask dialog.
                if (checkLogin()) {
                    // Only tv_deposit and tv_recharge reach this branch through the binder:
                    // tv_deposit opens group redemption and tv_recharge the multi-fund purchase,
                    // both with the extra from=duocaibao.
                    Class target = view.getId() == R.id.tv_deposit ? ZRActivityGroupRedemption.class : ZRActivityMultiFundApplyPurchase.class;
                    // Nothing starts unless the dialog runs this callback; the lambda can capture
                    // target because it is never reassigned.
                    DialogUtil.showMaskDialog(this, () -> startActivity(new Intent(this, target).putExtra("from", "duocaibao")));
                }
        }
    }

    private int resolveColor(int id) {
        return resources.getColor(id);
    }




    @Override
    public void showDuoCaiBao(DuoCaiBaoModel duoCaiBao) {
        // Assumes the response carries the full nested structure read below: main-page info, asset
        // info with its share and profit parts, and the rate and profit titles.
        GetDuocaiBaoMainPage4C1_6.UserDuocaiBaoMainPageInfo info = duoCaiBao.getGetDuocaiBaoMainPage4C1_6().userDuocaiBaoMainPageInfo;
        ((TextView) findViewById(R.id.tv_total_amount)).setText(info.userDuocaiBaoAssetInfo.accumulatedDuocaiBaoShareInfo.totalAvailShare);
        ((TextView) findViewById(R.id.tv_yesterday_profit)).setText(info.userDuocaiBaoAssetInfo.userDuocaiProfit.yesterdayProfit);
        ((TextView) findViewById(R.id.tv_accumulated_profit)).setText(info.userDuocaiBaoAssetInfo.userDuocaiProfit.accumulatedProfit);
        ((TextView) findViewById(R.id.tv_year_left)).setText(info.duocaiBaoInfo.duocaiBaoRate.title);
        ((TextView) findViewById(R.id.tv_yield_right)).setText(info.duocaiBaoInfo.duocaiBaoProfit.title);
        View deposit = findViewById(R.id.tv_deposit);
        // As on DuoCaiBao: 提现 is greyed and disabled while nothing is available; the left tab is chosen.
        deposit.setBackgroundColor(resolveColor(duoCaiBao.isHaveTotalAvail() ? R.color.titlebar_bg : R.color.disable_btn_color));
        deposit.setEnabled(duoCaiBao.isHaveTotalAvail());
        // Routing through onClick makes the left-tab state come from the same code a tap uses;
        // being a tab id, it never reaches the login branch.
        onClick(findViewById(R.id.rl_select_left));
        showContent();
    }


    @Override
    public void showError(String message) {
         // The message is dropped; the failed state offers a reload, which onReload turns into a
         // new request.
         showLoadFailed();
    }


    @Override
    protected void onReload() {
        presenter.requestData();
    }
}
