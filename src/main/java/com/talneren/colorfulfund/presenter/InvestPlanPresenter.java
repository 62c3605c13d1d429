/*
 * Lists the user's regular investment plans and revokes one of them, reporting to a SessionView.
 * Loading converts the response into an InvestManageModel and hands it to showData; on failure it
 * shows a retry option and then the error. Revoking sends the plan id and trade password and shows
 * a revoke progress indicator. On success it passes the caller's list position to showData. Both
 * revoke outcomes record a MobclickAgent event before updating the view.
 */
package com.talneren.colorfulfund.presenter;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.talneren.colorfulfund.data.model.trade.InvestManageModel;
import com.talneren.colorfulfund.data.response.trade.GetUserInvestPlanList4C1_7;
import com.talneren.colorfulfund.data.response.trade.TerminatePoInvestPlan1_7;
import com.talneren.colorfulfund.network.ApiCallback;
import com.talneren.colorfulfund.network.ApiService;
import com.talneren.colorfulfund.view2.SessionView;

/**
 * 定投计划列表
 */
public class InvestPlanPresenter extends BasePresenter<SessionView> {

    public InvestPlanPresenter(Context context, SessionView view) {
        super(context, view);
    }

    /**
     * 查询用户投资定投计划列表
     */
    public void loadInvestPlans() {
        // showListLoading runs before the request, so the loading state shows while the list loads.
        view.showListLoading();
        ApiService.getInstance().getUserInvestPlanList().enqueue(new ApiCallback(GetUserInvestPlanList4C1_7.class) {
            @Override
            public void onSuccess(Object data) {
                onLoaded((GetUserInvestPlanList4C1_7) data);
            }

            public void onLoaded(GetUserInvestPlanList4C1_7 data) {
                view.showData(toInvestManageModel(data));
            }

            @Override
            public void onError(String code, String msg) {
                // showRetry is called before showError, so the retry option is in place when the
                // message appears.
                view.showRetry();
                view.showError(msg);
            }
        });
    }


    /**
     * 撤消定投计划
     *
     * @param investPlanId 定投计划id
     * @param tradePwd     交易密码
     * @param pos          成功时回传给界面的位置
     */
    public void revokeInvestPlan(String investPlanId, String tradePwd, final int pos) {
        view.showRevokeProgress();
        // pos is final so the anonymous callback can capture it. It is passed back as given and
        // not checked against the list.
        ApiService.getInstance().terminateInvestPlan(investPlanId, tradePwd).enqueue(new ApiCallback(TerminatePoInvestPlan1_7.class) {
            @Override
            public void onSuccess(Object data) {
                onRevoked((TerminatePoInvestPlan1_7) data);
            }

            public void onRevoked(TerminatePoInvestPlan1_7 data) {
                // The success event is recorded before the progress indicator is hidden.
                MobclickAgent.onEvent(context, "dc_investDetail_revokeSuccess");
                // Both outcomes call hideRevokeProgress first, then showData or showError.
                view.hideRevokeProgress();
                view.showData(pos);
            }

            @Override
            public void onError(String code, String msg) {
                MobclickAgent.onEvent(context, "dc_investDetail_revokeFail");
                view.hideRevokeProgress();
                view.showError(msg);
            }
        });
    }


    private InvestManageModel toInvestManageModel(GetUserInvestPlanList4C1_7 data) {
        // A single outer model collects every plan, in response order.
        InvestManageModel investManageModel = new InvestManageModel();
        for (GetUserInvestPlanList4C1_7.UserInvestPlanList item : data.userInvestPlanList) {
            InvestManageModel model = new InvestManageModel();
            // A fresh InvestManageModel per item only serves as the enclosing instance the inner
            // InvestPlan needs. The plan itself is added to the outer model.
            InvestManageModel.InvestPlan investPlan = model.new InvestPlan();
            investPlan.investPlanId = item.investPlanInfo.investPlanId;
            investPlan.poName = item.poBase.poName;
            investPlan.amount = item.investPlanInfo.amount;
            investPlan.bankName = item.investPlanPaymentInfo.bankNameWithBaoName;
            // When the card number has at least four characters, the last four are appended after
            // a space. For example, bank name "B" with card "12345678" gives "B 5678". Shorter
            // numbers leave the bank name unchanged, and the card number must not be null.
            int size = item.investPlanPaymentInfo.bankCardNo.length();
            if (size >= 4) {
                investPlan.bankName = investPlan.bankName + " " + String.format("%s", item.investPlanPaymentInfo.bankCardNo.substring(size - 4, size));
            }
            investPlan.planDate = item.investPlanInfo.investPlanDate;
            investManageModel.investPlanList.add(investPlan);
        }
        return investManageModel;
    }
}
