/*
 * Drives a fund investment plan screen on a BindCardView: it loads the plan's setup data,
 * estimates buy fees and creates the plan. loadFundPoInfo maps the response into one FundPoInfo
 * holding the fund mix, two amount ranges and two payment source lists: ordinary bank cards, and
 * DuoCai cards with balances. createPoInvest shows progress, records a Umeng analytics event for
 * success or failure, and then reports the next trigger date or the server result. Each method
 * reports errors through its own view call: showResultDetail for loading, and showResult for the
 * fee estimate and plan creation.
 */
package com.talneren.colorfulfund.presenter;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.talneren.colorfulfund.data.model.fund.DuoCaiCard;
import com.talneren.colorfulfund.data.model.fund.FundPoInfo;
import com.talneren.colorfulfund.data.model.fund.UserBankCard;
import com.talneren.colorfulfund.data.response.mannual.GetFundPoInfo4C;
import com.talneren.colorfulfund.data.response.trade.CreatePoInvestPlan1_7;
import com.talneren.colorfulfund.data.response.trade.EstimateBuyFundFee;
import com.talneren.colorfulfund.network.ApiCallback;
import com.talneren.colorfulfund.network.ApiService;
import com.talneren.colorfulfund.support.TimeFormatter;
import com.talneren.colorfulfund.view2.BindCardView;

/**
 * Presenter: 基金定投
 */
public class PoFundPresenter extends BasePresenter<BindCardView> {

    public PoFundPresenter(Context context, BindCardView view) {
        super(context, view);
    }

    /**
     * 获取基金定投的基本信息
     */
    public void loadFundPoInfo(String fundCode) {
        ApiService.getInstance().getFundPoInfo(fundCode).enqueue(new ApiCallback<GetFundPoInfo4C>(GetFundPoInfo4C.class) {
            @Override
            public void onSuccess(GetFundPoInfo4C result) {
                FundPoInfo fundPoInfo = new FundPoInfo();

                // FundPoInfo serves as both the container and each fund row, and rows are added to
                // datas in server order; the numeric poPercentage is turned into a string.
                for (GetFundPoInfo4C.PoFundList poFundList : result.commonFundPoInfo.fundPoInfo.poFundList) {
                    FundPoInfo data = new FundPoInfo();
                    data.fundCode = poFundList.fundCode;
                    data.fundName = poFundList.fundName;
                    data.poPercentage = String.valueOf(poFundList.poPercentage);

                    fundPoInfo.datas.add(data);
                }
                fundPoInfo.riskLevel = result.commonFundPoInfo.fundPoInfo.poBase.riskLevel;
                // poBuyRange sets the buy amount limits, while investBuyRange sets the separate
                // minimum and maximum fixed amounts.
                fundPoInfo.maxBuyAmount = result.commonFundPoInfo.fundPoInfo.poBase.poBuyRange.maxBuyAmount;
                fundPoInfo.minBuyAmount = result.commonFundPoInfo.fundPoInfo.poBase.poBuyRange.minBuyAmount;
                fundPoInfo.minFixedAmount = result.commonFundPoInfo.fundPoInfo.investBuyRange.investMinBuyAmount;
                fundPoInfo.maxFixedAmount = result.commonFundPoInfo.fundPoInfo.investBuyRange.investMaxBuyAmount;

                // Each bank card copies the bank's logo, name and rapid-pay limits per
                // transaction, day and month, plus the card number and payment id. bankInfo and
                // paymentBankInfo on a new UserBankCard are used directly through their setters.
                for (GetFundPoInfo4C.UserPaymentInfoListPerBank userBankCard : result.commonFundPoInfo.userPaymentInfo.userPaymentInfoListPerBank) {
                    UserBankCard bankCard = new UserBankCard();
                    bankCard.bankInfo.setBankLogo(userBankCard.bankInfo.bankLogo);
                    bankCard.bankInfo.setBankName(userBankCard.bankInfo.bankName);
                    bankCard.bankInfo.setMaxRapidPayTxnCountPerDay(userBankCard.bankInfo.maxRapidPayTxnCountPerDay);
                    bankCard.bankInfo.setMaxRapidPayAmountPerDay(userBankCard.bankInfo.maxRapidPayAmountPerDay);
                    bankCard.bankInfo.setMaxRapidPayAmountPerTxn(userBankCard.bankInfo.maxRapidPayAmountPerTxn);
                    bankCard.bankInfo.setMaxRapidPayAmountPerMonth(userBankCard.bankInfo.maxRapidPayAmountPerMonth);
                    bankCard.paymentBankInfo.setBankCardNo(userBankCard.paymentBankInfo.bankCardNo);
                    bankCard.paymentBankInfo.setUserPaymentId(userBankCard.paymentBankInfo.userPaymentId);
                    fundPoInfo.userPayments.add(bankCard);
                }

                // DuoCai cards repeat the bank card mapping and add balance, taken from the total
                // available share.
                for (GetFundPoInfo4C.UserDuocaiBaoPaymentInfoListPerBank duoCai : result.commonFundPoInfo.userDuocaiBaoPaymentInfo.userDuocaiBaoPaymentInfoListPerBank) {
                    DuoCaiCard card = new DuoCaiCard();
                    card.bankInfo.setBankLogo(duoCai.bankInfo.bankLogo);
                    card.bankInfo.setBankName(duoCai.bankInfo.bankName);
                    card.bankInfo.setMaxRapidPayTxnCountPerDay(duoCai.bankInfo.maxRapidPayTxnCountPerDay);
                    card.bankInfo.setMaxRapidPayAmountPerDay(duoCai.bankInfo.maxRapidPayAmountPerDay);
                    card.bankInfo.setMaxRapidPayAmountPerTxn(duoCai.bankInfo.maxRapidPayAmountPerTxn);
                    card.bankInfo.setMaxRapidPayAmountPerMonth(duoCai.bankInfo.maxRapidPayAmountPerMonth);
                    card.paymentBankInfo.setBankCardNo(duoCai.paymentBankInfo.bankCardNo);
                    card.paymentBankInfo.setUserPaymentId(duoCai.paymentBankInfo.userPaymentId);
                    card.balance = duoCai.duocaiBaoShareInfo.totalAvailShare;
                    fundPoInfo.duoCaiPayments.add(card);
                }
                view.showData(fundPoInfo);
            }

            @Override
            public void onError(String code, String message) {
                // Load errors go to showResultDetail with both code and message, unlike the other
                // two requests here.
                view.showResultDetail(code, message);
            }
        });
    }

    /**
     * 线上基金的购买手续费预估
     */
    public void estimateBuyFee(String fundCode, String amount, String titleCode, boolean tag) {
        // All four arguments are passed straight to the endpoint, and the raw EstimateBuyFundFee
        // result goes to showData.
        ApiService.getInstance().estimateBuyFundFee(fundCode, amount, titleCode, tag)
                .enqueue(new ApiCallback<EstimateBuyFundFee>(EstimateBuyFundFee.class) {
                    @Override
                    public void onSuccess(EstimateBuyFundFee result) {
                        view.showData(result);
                    }

                    @Override
                    public void onError(String code, String message) {
                        view.showResult(code, message);
                    }
                });
    }

    /**
     * 创建定投计划
     */
    public void createPoInvest(String poCode, String amount, long paymentId, long paymentMode, String tradePwd, boolean isEvaluationValid, long dateType, long dateDay) {
        // This progress message is matched by showLoading in both callbacks before the outcome is
        // shown.
        view.showProgress("处理中...");
        ApiService.getInstance().createPoInvestPlan(poCode, amount, paymentId, paymentMode, tradePwd, isEvaluationValid, dateType, dateDay)
                .enqueue(new ApiCallback<CreatePoInvestPlan1_7>(CreatePoInvestPlan1_7.class) {
                    @Override
                    public void onSuccess(CreatePoInvestPlan1_7 result) {
                        // The analytics event is sent before the view is updated; success and
                        // failure each have their own event name.
                        MobclickAgent.onEvent(context, "dc_poAssetInvest_investSuccess");
                        view.showLoading();
                        // The next trigger date is formatted with a month-day pattern, and the
                        // Object cast fixes which showData overload is chosen at compile time.
                        view.showData((Object) TimeFormatter.formatTime(result.nextTriggerDate, "MM月dd日"));
                    }

                    @Override
                    public void onError(String code, String message) {
                        MobclickAgent.onEvent(context, "dc_poAssetInvest_investFail");
                        view.showLoading();
                        view.showResult(code, message);
                    }
                });
    }
}
