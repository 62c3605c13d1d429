/*
 * Lists the user's active investment plans and lets one be cancelled after a confirmation and a
 * password. The presenter reports results through showData, which receives either the whole plan
 * model, copied into the adapter's list, or an Integer position after a successful cancellation,
 * in which case that row is removed. Cancelling goes from the confirmation dialog to
 * requestRevoke, whose password dialog passes the plan id, password and row position to the
 * presenter. An empty list swaps the content container for the invest layout.
 */
package com.talneren.colorfulfund.activity.mine;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityPullToRefreshWebView;
import com.talneren.colorfulfund.activity.ZRActivityToolBar;
import com.talneren.colorfulfund.activity.ZRActivityWebView;
import com.talneren.colorfulfund.data.ZRApiInit;
import com.talneren.colorfulfund.data.model.trade.InvestManageModel;
import com.talneren.colorfulfund.presenter.InvestPlanPresenter;
import com.talneren.colorfulfund.support.Logger;
import com.talneren.colorfulfund.support.toast.Toaster;
import com.talneren.colorfulfund.ui.ZRListView;
import com.talneren.colorfulfund.ui.adapter.BaseListAdapter;
import com.talneren.colorfulfund.ui.adapter.ViewHolder;
import com.talneren.colorfulfund.view2.SessionView;
import com.talneren.colorfulfund.widget.dialog.PasswordDialog;

import java.util.ArrayList;
import java.util.List;

public class ZRActivityInvestManage extends ZRActivityToolBar<InvestPlanPresenter> implements SessionView {

    @Bind(R.id.lv_bill)
    ZRListView lvBill;
    @Bind(R.id.invest_layout)
    LinearLayout lLInvest;
    @Bind(R.id.view_content_container)
    LinearLayout lLContainer;
    @Bind(R.id.img_ym_detail)
    ImageView btnYmDetail;

    private InvestPlanPresenter presenter;
    private InvestPlanAdapter adapter;
    private InvestManageModel investModel;
    /**
     * initViews2 replaces this list with a new one and hands it to the adapter; after that it is
     * only changed in place, so the adapter keeps seeing it.
     */
    private List<InvestManageModel.InvestPlan> investPlans = new ArrayList<>();

    /**
     * Set by requestRevoke and dismissed when a cancellation succeeds or an error arrives.
     */
    private PasswordDialog passwordDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invest_manage;
    }

    @Override
    protected void initData() {
        presenter = new InvestPlanPresenter(this, this);
        presenter.start();
        showLoading();

        presenter.loadInvestPlans();
    }

    @Override
    public void initViews2() {
        setToolbarTitle("定投管理");

        investPlans = new ArrayList<>();
        adapter = new InvestPlanAdapter(this, investPlans, R.layout.lv_invest_item);
        lvBill.setAdapter(adapter);
    }

    @OnClick({R.id.img_ym_detail, R.id.img_ym_support_detail, R.id.btn_open})
    public void onClick(View v) {
        Intent intent = new Intent();
        Class cls;
        // The open button goes to a plain web view with the periodic investment URL; both detail
        // images go to a pull-to-refresh web view with a fixed title and the other URL.
        if (v.getId() == R.id.btn_open){
            cls = ZRActivityWebView.class;
            intent.putExtra("url", ZRApiInit.getInstance().getPeriodicInvest());
        } else{
            cls = ZRActivityPullToRefreshWebView.class;
            intent.putExtra("title", "盈米财富");
            intent.putExtra("url", ZRApiInit.getInstance().getYingmiinfo());
        }

        intent.setClass(this, cls);
        startActivity(intent);
    }

    @Override
    public void onReload() {
        presenter.loadInvestPlans();
    }

    @Override
    public void showData(Object data) {
        if(data instanceof InvestManageModel) {
            investModel = (InvestManageModel)data;
            updateInvestPlans();
        } else {
            // 撤单成功时返回被取消计划的位置
            passwordDialog.dismiss();
            showToast("取消成功");
            // Unboxing to int makes remove pick the by-index overload; with plans [A, B, C] and
            // pos 1, B is removed, leaving [A, C]. The dismiss above relies on requestRevoke
            // having created the dialog.
            int pos = (Integer) data;
            investPlans.remove(pos);

            if(investPlans.size() == 0) {
                showEmptyState();
            } else {
                adapter.setData(investPlans);
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void updateInvestPlans() {
        // Cleared and refilled in place rather than reassigned, so the adapter's reference stays
        // valid.
        investPlans.clear();
        investPlans.addAll(investModel.investPlanList);
        adapter.notifyDataSetChanged();

        if(investPlans.size() == 0) {
            showEmptyState();
        }else {
            showContent();
        }
    }

    private void showEmptyState() {
        // showContent first leaves the loading state; the list container is then hidden and the
        // invest layout shown in its place.
        showContent();
        lLContainer.setVisibility(View.GONE);
        lLInvest.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String msg) {
        // A password dialog exists only once a cancellation was started, hence the null check; the
        // list is left unchanged.
        if (passwordDialog != null) {
            passwordDialog.dismiss();
        }
        showToast(msg);
    }

    @Override
    public void showListLoading() {
        showLoading();
    }

    @Override
    public void showRetry() {
        showLoadFailed();
    }

    @Override
    public void showRevokeProgress() {
        showProgress("开始撤单");
    }

    @Override
    public void hideRevokeProgress() {
        // 撤单结束（成功或失败）时关闭 "开始撤单"
        hideProgress();
    }

    /**
     * Renders each plan row and holds the cancellation confirmation; the position bound here is
     * the index that showData later removes.
     */
    class InvestPlanAdapter extends BaseListAdapter<InvestManageModel.InvestPlan> {

        public InvestPlanAdapter(Context context, List<InvestManageModel.InvestPlan> list, int resId) {
            super(context, list, resId);
        }

        @Override
        public void convert(final int position, ViewHolder holder, final InvestManageModel.InvestPlan data) {
            holder.setText(R.id.tv_group_name, data.poName);
            holder.setText(R.id.tv_total_amount, data.amount + " 元");
            holder.setText(R.id.tv_period, data.planDate);
            holder.setText(R.id.tv_bankcard, data.bankName);

            // The listener gets the adapter, the plan and its current position, which is the index
            // the cancel flow carries to the presenter.
            holder.getView(R.id.tv_cancel_invest).setOnClickListener(InvestPlanClickListener.create(this, data, position));
        }

        /**
         * Records an analytics event, then asks for confirmation; only the positive button goes on
         * to requestRevoke, while the negative button does nothing beyond closing the dialog.
         */
        void showCancelConfirm(final InvestManageModel.InvestPlan data, final int pos, View view) {
            MobclickAgent.onEvent(ZRActivityInvestManage.this.context, "dc_investDetail_revokeBtnClicked");
            new AlertDialog.Builder(ZRActivityInvestManage.this.context).setTitle("取消定投提醒").setMessage("确定要取消此定投协议?").setPositiveButton("我要取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    requestRevoke(data.investPlanId, pos);
                }
            }).setNegativeButton("我再想想", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).create().show();
        }
    }

    /**
     * Each attempt creates a new password dialog; its listener is set after show, and only a
     * completed password triggers the request, with progress shown first.
     */
    private void requestRevoke(final String inverstPlanId, final int pos) {
        passwordDialog = PasswordDialog.newInstance();
        passwordDialog.show(getSupportFragmentManager(), "PassWordFragment");
        passwordDialog.setListener(new PasswordDialog.OnPasswordListener() {
            @Override
            public void onPasswordChanged(String psw) {
                Logger.debug("psw input changed");
            }

            @Override
            public void onPasswordComplete(String psw) {
                Toaster.getInstance().onEvent("payment_click_1");
                ZRActivityInvestManage.this.showProgress("开始撤单");
                // pos comes back through showData as the Integer that selects the row to remove.
                presenter.revokeInvestPlan(inverstPlanId, psw, pos);
            }
        });
    }
}
