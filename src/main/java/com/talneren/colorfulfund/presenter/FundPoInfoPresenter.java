/*
 * Loads a portfolio's details by poCode and flattens the nested response into one FundPoInfo for
 * an AssetView; it also submits a request to join an experience benefit. fetchFundPoInfo enqueues
 * the request, and on success handleFundPoInfo copies each fund, the risk level, the buy range and
 * the user's bank cards into a single container before calling showData once.
 * joinExperienceBenefit shows a processing message and passes the raw response object to showData.
 * Errors from either request go to showError with the server's message.
 */
package com.talneren.colorfulfund.presenter;

import android.content.Context;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.data.model.fund.FundPoInfo;
import com.talneren.colorfulfund.data.model.fund.UserBankCard;
import com.talneren.colorfulfund.data.response.activity.JoinExperienceBenfit;
import com.talneren.colorfulfund.data.response.mannual.GetFundPoInfo4C;
import com.talneren.colorfulfund.network.ApiCallback;
import com.talneren.colorfulfund.network.ApiService;
import com.talneren.colorfulfund.view2.AssetView;

public class FundPoInfoPresenter extends BasePresenter<AssetView> {

    public FundPoInfoPresenter(Context context, AssetView pAssetView) {
        super(context, pAssetView);
    }

    /**
     * 获取产品详情
     *
     * @param poCode poCode
     */
    public void fetchFundPoInfo(String poCode) {
        ApiCallback<GetFundPoInfo4C> fundPoInfoCallback = new ApiCallback<GetFundPoInfo4C>(GetFundPoInfo4C.class) {
            @Override
            public void onSuccess(GetFundPoInfo4C value) {
                handleFundPoInfo(value);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                view.showError(errorMessage);
            }
        };
        ApiService.getInstance().getFundPoInfo(poCode).enqueue(fundPoInfoCallback);
    }

    /**
     * Reads everything through getFundPoInfo4C.commonFundPoInfo. fundPoInfo.poFundList gives the
     * funds, fundPoInfo.poBase gives the risk level and buy limits, and userPaymentInfo gives the
     * bank cards. None of these are null-checked, so the response must contain all of them; a
     * missing part raises a NullPointerException before showData is reached.
     */
    private void handleFundPoInfo(GetFundPoInfo4C getFundPoInfo4C) {
        FundPoInfo fundPoInfo = new FundPoInfo();
        // The outer FundPoInfo is only a container: each fund becomes its own child FundPoInfo in
        // datas, while risk level and buy range are set only on the container.
        int size = getFundPoInfo4C.commonFundPoInfo.fundPoInfo.poFundList.size();
        for (int i = 0; i < size; i++) {
            FundPoInfo data = new FundPoInfo();
            GetFundPoInfo4C.PoFundList poFundList = getFundPoInfo4C.commonFundPoInfo.fundPoInfo.poFundList.get(i);
            data.fundCode = poFundList.fundCode;
            data.fundName = poFundList.fundName;
            // String.valueOf turns the percentage into text, so the view receives a String rather
            // than the number.
            data.poPercentage = String.valueOf(poFundList.poPercentage);
            fundPoInfo.datas.add(data);
        }
        fundPoInfo.riskLevel = getFundPoInfo4C.commonFundPoInfo.fundPoInfo.poBase.riskLevel;
        fundPoInfo.maxBuyAmount = getFundPoInfo4C.commonFundPoInfo.fundPoInfo.poBase.poBuyRange.maxBuyAmount;
        fundPoInfo.minBuyAmount = getFundPoInfo4C.commonFundPoInfo.fundPoInfo.poBase.poBuyRange.minBuyAmount;

        // Each bank entry becomes one UserBankCard whose bankInfo and paymentBankInfo are filled
        // through setters, so UserBankCard must create both objects itself. The cards are appended
        // in the order the response lists them.
        for (GetFundPoInfo4C.UserPaymentInfoListPerBank userPaymentInfoListPerBank : getFundPoInfo4C.commonFundPoInfo.userPaymentInfo.userPaymentInfoListPerBank) {
            UserBankCard userBankCard = new UserBankCard();
            userBankCard.bankInfo.setBankLogo(userPaymentInfoListPerBank.bankInfo.bankLogo);
            userBankCard.bankInfo.setBankName(userPaymentInfoListPerBank.bankInfo.bankName);
            userBankCard.bankInfo.setMaxRapidPayTxnCountPerDay(userPaymentInfoListPerBank.bankInfo.maxRapidPayTxnCountPerDay);
            userBankCard.bankInfo.setMaxRapidPayAmountPerDay(userPaymentInfoListPerBank.bankInfo.maxRapidPayAmountPerDay);
            userBankCard.bankInfo.setMaxRapidPayAmountPerTxn(userPaymentInfoListPerBank.bankInfo.maxRapidPayAmountPerTxn);
            userBankCard.bankInfo.setMaxRapidPayAmountPerMonth(userPaymentInfoListPerBank.bankInfo.maxRapidPayAmountPerMonth);
            userBankCard.paymentBankInfo.setBankCardNo(userPaymentInfoListPerBank.paymentBankInfo.bankCardNo);
            userBankCard.paymentBankInfo.setUserPaymentId(userPaymentInfoListPerBank.paymentBankInfo.userPaymentId);
            fundPoInfo.userPayments.add(userBankCard);
        }
        view.showData(fundPoInfo);
    }

    /**
     * 加入体验福利
     *
     * @param benefitName 福利名称
     * @param phoneNum    手机号码
     */
    public void joinExperienceBenefit(String benefitName, String phoneNum) {
        // The processing text comes from the tip_processing string resource, resolved through the
        // context given to the constructor.
        view.showMessage(context.getString(R.string.tip_processing));
        ApiCallback<JoinExperienceBenfit> activityCallback = new ApiCallback<JoinExperienceBenfit>(JoinExperienceBenfit.class) {
            @Override
            public void onSuccess(JoinExperienceBenfit value) {
                handleJoinExperienceBenefit(value);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                view.showError(errorMessage);
                view.showLoading();
            }
        };
        ApiService.getInstance().joinExperience(benefitName, phoneNum).enqueue(activityCallback);
    }

    private void handleJoinExperienceBenefit(JoinExperienceBenfit benefit) {
        view.showData(benefit);
        view.showLoading();
    }
}
