/*
 * Fetches a portfolio's asset information and creates an investment plan for it, reporting both
 * results to a TradeView. fetchPoAssetInfo keeps only the expected yearly return from its response
 * and wraps it in a new UserPoAssetInfo before calling showData. createInvestmentPlan shows a
 * processing message and sends the amount, cycle and start date. On either outcome it calls
 * hideLoading first, then shows the raw response or the error message.
 */
package com.talneren.colorfulfund.presenter;

import android.content.Context;

import com.talneren.colorfulfund.data.model.edu.UserPoAssetInfo;
import com.talneren.colorfulfund.data.response.edu.CreateUserInvestmentPlan4Edu;
import com.talneren.colorfulfund.data.response.trade.GetUserPoAssetInfo4C;
import com.talneren.colorfulfund.network.ApiCallback;
import com.talneren.colorfulfund.network.ApiService;
import com.talneren.colorfulfund.view2.TradeView;

public class InvestmentPlanPresenter extends BasePresenter<TradeView> {

    public InvestmentPlanPresenter(Context context, TradeView pTradeView) {
        super(context, pTradeView);
    }

    /**
     * 获取PO资产信息
     *
     * @param poCode PO Code
     */
    public void fetchPoAssetInfo(String poCode) {

        ApiCallback<GetUserPoAssetInfo4C> poAssetInfoCallback = new ApiCallback<GetUserPoAssetInfo4C>(GetUserPoAssetInfo4C.class) {
            @Override
            public void onSuccess(GetUserPoAssetInfo4C value) {
                handlePoAssetInfo(value);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                view.showError(errorMessage);
            }
        };
        ApiService.getInstance().getPoAssetInfo(poCode).enqueue(poAssetInfoCallback);
    }

    /**
     * The return is read through userPoInvestInfo.fundPoInfo.poBase.poRate without null checks, so
     * the response must carry that whole chain. Every other field of the new UserPoAssetInfo keeps
     * its default value.
     */
    private void handlePoAssetInfo(GetUserPoAssetInfo4C getUserPoAssetInfo4C) {
        UserPoAssetInfo poAssetInfo = new UserPoAssetInfo();
        poAssetInfo.expectedYearlyRoe = getUserPoAssetInfo4C.userPoInvestInfo.fundPoInfo.poBase.poRate.expectedYearlyRoe;
        view.showData(poAssetInfo);
    }

    /**
     * 生成策略计划
     *
     * @param poCode          PO Code
     * @param periodicalAmount 每次投入金额
     * @param investmentCycle 投资周期
     * @param startInvestDate 投入时间
     */
    public void createInvestmentPlan(String poCode, String periodicalAmount, String investmentCycle, String startInvestDate) {
        view.showMessage("处理中...");

        ApiCallback<CreateUserInvestmentPlan4Edu> investmentPlanCallback = new ApiCallback<CreateUserInvestmentPlan4Edu>(CreateUserInvestmentPlan4Edu.class) {
            @Override
            public void onSuccess(CreateUserInvestmentPlan4Edu value) {
                handleInvestmentPlan(value);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                view.hideLoading();
                view.showError(errorMessage);
            }
        };
        // All four arguments are forwarded unchanged as strings; the amount, cycle and date are
        // not parsed or checked here.
        ApiService.getInstance().createInvestmentPlan(poCode, periodicalAmount, investmentCycle, startInvestDate).enqueue(investmentPlanCallback);
    }

    private void handleInvestmentPlan(CreateUserInvestmentPlan4Edu createUserInvestmentPlan4Edu) {
        view.hideLoading();
        view.showData(createUserInvestmentPlan4Edu);
    }
}
