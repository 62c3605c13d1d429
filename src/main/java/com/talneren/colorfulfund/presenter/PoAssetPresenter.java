/*
 * Loads a user's fund investment plan assets and maps them into a UserPoAssetInfo for a
 * CouponErrorView. Amounts and dates come from the user's asset and initial plan sections. Rate,
 * risk and name come from the plan's base, and the fund mix from its fund list, with incomplete
 * entries dropped. Failures pass the server message to showError; hasText is a small helper for
 * the view.
 */
package com.talneren.colorfulfund.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.talneren.colorfulfund.data.model.edu.PoFund;
import com.talneren.colorfulfund.data.model.edu.UserPoAssetInfo;
import com.talneren.colorfulfund.data.response.trade.GetUserPoAssetInfo4C;
import com.talneren.colorfulfund.network.ApiCallback;
import com.talneren.colorfulfund.network.ApiService;
import com.talneren.colorfulfund.view2.CouponErrorView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：用户定投资产的Presenter
 */
public class PoAssetPresenter extends BasePresenter<CouponErrorView> {
    public PoAssetPresenter(Context context, CouponErrorView view) {
        super(context, view);
    }

    /**
     * 获取用户定投基金资产
     */
    public void loadPoAssetInfo(String userId) {
        ApiService.getInstance().getUserPoAssetInfo(userId).enqueue(new ApiCallback<GetUserPoAssetInfo4C>(GetUserPoAssetInfo4C.class) {
            @Override
            public void onSuccess(GetUserPoAssetInfo4C result) {
                UserPoAssetInfo poAssetInfo = new UserPoAssetInfo();

                // totalAmount comes from userPoAsset, while the target amount, initial amount,
                // monthly profit and target date come from userInitPoAssetInfo.
                poAssetInfo.totalAmount = result.userPoInvestInfo.userPoAsset.totalAmount;
                poAssetInfo.targetAmount = result.userPoInvestInfo.userInitPoAssetInfo.targetAmount;
                poAssetInfo.initialtAmount = result.userPoInvestInfo.userInitPoAssetInfo.initialtAmount;
                poAssetInfo.profitbythismonth = result.userPoInvestInfo.userInitPoAssetInfo.profitbythismonth;
                poAssetInfo.expectedYearlyRoe = result.userPoInvestInfo.fundPoInfo.poBase.poRate.expectedYearlyRoe;
                poAssetInfo.targetDate = result.userPoInvestInfo.userInitPoAssetInfo.targetDate;
                poAssetInfo.riskLevel = result.userPoInvestInfo.fundPoInfo.poBase.riskLevel;
                poAssetInfo.poName = result.userPoInvestInfo.fundPoInfo.poBase.poName;
                poAssetInfo.poFundList = new ArrayList<>();

                // Funds are gathered in a local list first and then appended to poFundList, which
                // starts empty.
                List<PoFund> poFundList = new ArrayList<>();
                for (GetUserPoAssetInfo4C.PoFundList poFundInfo : result.userPoInvestInfo.fundPoInfo.poFundList) {
                    String fundCode = poFundInfo.fundCode;
                    String fundName = poFundInfo.fundName;
                    // An entry with an empty fundCode or fundName is skipped. For example, three
                    // entries with one blank name yield two funds.
                    if (TextUtils.isEmpty(fundCode) || TextUtils.isEmpty(fundName)) {
                        continue;
                    }
                    PoFund poFund = new PoFund();
                    poFund.fundCode = poFundInfo.fundCode;
                    poFund.fundName = poFundInfo.fundName;
                    poFund.poPercentage = poFundInfo.poPercentage;
                    poFundList.add(poFund);
                }
                poAssetInfo.poFundList.addAll(poFundList);
                view.showData(poAssetInfo);
            }

            @Override
            public void onError(String code, String message) {
                view.showError(message);
            }
        });

    }

    /**
     * Returns true for non-null, non-empty text by negating TextUtils.isEmpty.
     */
    public boolean hasText(String content) {
        return !TextUtils.isEmpty(content);
    }
}
