/*
 * Handles the network calls for buying: loading po details with payment options, loading Duocai
 * Bao recharge options, placing a po buy, recharging Duocai Bao, and estimating a buy fee. Each
 * method enqueues an ApiService call with an ApiCallback built from the expected response class.
 * onSuccess casts the result and passes it to a local handleSuccess, which reshapes it and calls
 * the view. The two query methods flatten nested responses into a FundPoInfo, and the two purchase
 * methods wrap the request in progress and analytics calls. No state is kept between calls.
 */
package com.talneren.colorfulfund.presenter;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.talneren.colorfulfund.data.model.fund.FundPoInfo;
import com.talneren.colorfulfund.data.model.fund.UserBankCard;
import com.talneren.colorfulfund.data.response.mannual.GetFundPoInfo4C;
import com.talneren.colorfulfund.data.response.trade.BuyPo1_6;
import com.talneren.colorfulfund.data.response.trade.EstimateBuyFundFee;
import com.talneren.colorfulfund.data.response.trade.GetDuocaiBaoRechargeInfo4C1_6;
import com.talneren.colorfulfund.data.response.trade.RechargeDuocaiBao1_6;
import com.talneren.colorfulfund.network.ApiCallback;
import com.talneren.colorfulfund.network.ApiService;
import com.talneren.colorfulfund.support.TimeFormatter;
import com.talneren.colorfulfund.view2.ChangePasswordView;

public class FundBuyPresenter extends BasePresenter<ChangePasswordView> {
    public FundBuyPresenter(Context context, ChangePasswordView view) {
        super(context, view);
    }

    /**
     * 查询基金详细信息
     */
    public void queryFundPoInfo(String poId) {
        // The ApiCallback is given GetFundPoInfo4C.class, which is what makes the cast in
        // onSuccess line up with the object it receives.
        ApiService.getInstance().getFundPoInfo(poId).enqueue(new ApiCallback(GetFundPoInfo4C.class) {
            @Override
            public void onSuccess(Object o) {
                handleSuccess((GetFundPoInfo4C) o);
            }

            public void handleSuccess(GetFundPoInfo4C response) {
                // fundPoInfo is the object handed to the view, and each constituent fund becomes
                // its own FundPoInfo inside datas, so the one type serves at both levels.
                FundPoInfo fundPoInfo = new FundPoInfo();
                FundPoInfo fundPo;
                for (GetFundPoInfo4C.PoFundList data : response.commonFundPoInfo.fundPoInfo.poFundList) {
                    fundPo = new FundPoInfo();
                    fundPo.fundCode = data.fundCode;
                    fundPo.fundName = data.fundName;
                    // The percentage is stored as text via String.valueOf, so no rounding or
                    // formatting is applied here.
                    fundPo.poPercentage = String.valueOf(data.poPercentage);
                    fundPoInfo.datas.add(fundPo);
                }
                // 风险级别
                fundPoInfo.riskLevel = response.commonFundPoInfo.fundPoInfo.poBase.riskLevel;
                // The buy range is copied unchanged, and no amount is checked against these bounds
                // in this presenter.
                fundPoInfo.maxBuyAmount = response.commonFundPoInfo.fundPoInfo.poBase.poBuyRange.maxBuyAmount;
                fundPoInfo.minBuyAmount = response.commonFundPoInfo.fundPoInfo.poBase.poBuyRange.minBuyAmount;
                UserBankCard userBankCard;
                // 解析所有支付方式
                // 用户支持的快捷支付方式列表
                for (GetFundPoInfo4C.UserPaymentInfoListPerBank data : response.commonFundPoInfo.userPaymentInfo.userPaymentInfoListPerBank) {
                    userBankCard = new UserBankCard();
                    userBankCard.bankInfo.setBankLogo(data.bankInfo.bankLogo);
                    userBankCard.bankInfo.setBankName(data.bankInfo.bankName);
                    userBankCard.bankInfo.setMaxRapidPayTxnCountPerDay(data.bankInfo.maxRapidPayTxnCountPerDay);
                    userBankCard.bankInfo.setMaxRapidPayAmountPerDay(data.bankInfo.maxRapidPayAmountPerDay);
                    userBankCard.bankInfo.setMaxRapidPayAmountPerTxn(data.bankInfo.maxRapidPayAmountPerTxn);
                    userBankCard.bankInfo.setMaxRapidPayAmountPerMonth(data.bankInfo.maxRapidPayAmountPerMonth);
                    userBankCard.paymentBankInfo.setBankCardNo(data.paymentBankInfo.bankCardNo);
                    userBankCard.paymentBankInfo.setUserPaymentId(data.paymentBankInfo.userPaymentId);
                    fundPoInfo.userPayments.add(userBankCard);
                }
                // 用户支持的多彩宝支付方式列表
                com.talneren.colorfulfund.data.model.fund.DuoCaiCard duoCaiCard;
                // Duocai Bao entries use the same card mapping but go to duoCaiPayments, and each
                // also records balance from totalAvailShare.
                for (GetFundPoInfo4C.UserDuocaiBaoPaymentInfoListPerBank data : response.commonFundPoInfo.userDuocaiBaoPaymentInfo.userDuocaiBaoPaymentInfoListPerBank) {
                    duoCaiCard = new com.talneren.colorfulfund.data.model.fund.DuoCaiCard();
                    duoCaiCard.bankInfo.setBankLogo(data.bankInfo.bankLogo);
                    duoCaiCard.bankInfo.setBankName(data.bankInfo.bankName);
                    duoCaiCard.bankInfo.setMaxRapidPayTxnCountPerDay(data.bankInfo.maxRapidPayTxnCountPerDay);
                    duoCaiCard.bankInfo.setMaxRapidPayAmountPerDay(data.bankInfo.maxRapidPayAmountPerDay);
                    duoCaiCard.bankInfo.setMaxRapidPayAmountPerTxn(data.bankInfo.maxRapidPayAmountPerTxn);
                    duoCaiCard.bankInfo.setMaxRapidPayAmountPerMonth(data.bankInfo.maxRapidPayAmountPerMonth);
                    duoCaiCard.paymentBankInfo.setBankCardNo(data.paymentBankInfo.bankCardNo);
                    duoCaiCard.paymentBankInfo.setUserPaymentId(data.paymentBankInfo.userPaymentId);
                    duoCaiCard.balance = data.duocaiBaoShareInfo.totalAvailShare;
                    fundPoInfo.duoCaiPayments.add(duoCaiCard);
                }

                // The object is handed over only after both payment lists are filled, so the view
                // gets the complete set in a single call.
                view.showData(fundPoInfo);
            }

            @Override
            public void onError(String code, String message) {
                // Query failures go to showResultDetail, while the purchase calls below report
                // failures through showResult.
                view.showResultDetail(code, message);
            }
        });
    }


    public void queryDuocaiBaoRechargeInfo() {
        ApiService.getInstance().getDuocaiBaoRechargeInfo().enqueue(new ApiCallback(GetDuocaiBaoRechargeInfo4C1_6.class) {
            @Override
            public void onSuccess(Object o) {
                handleSuccess((GetDuocaiBaoRechargeInfo4C1_6) o);
            }

            public void handleSuccess(GetDuocaiBaoRechargeInfo4C1_6 response) {
                // Fills FundPoInfo in the same shape as queryFundPoInfo: a single datas entry with
                // the fund name and a percentage fixed at "1", plus the card list. Risk level, buy
                // range and duoCaiPayments keep their defaults.
                FundPoInfo fundPoInfo = new FundPoInfo();
                // 解析数据
                FundPoInfo fundPo = new FundPoInfo();
                fundPo.poPercentage = "1";
                fundPo.fundName = response.userDuocaiBaoRechargeInfo.duocaiBaoInfo.duocaiBaoBase.fundName;
                fundPoInfo.datas.add(fundPo);
                // Only quick-pay cards are read here, so duoCaiPayments stays empty.
                for (GetDuocaiBaoRechargeInfo4C1_6.UserPaymentInfoListPerBank data : response.userDuocaiBaoRechargeInfo.userPaymentInfoListPerBank) {
                    UserBankCard userBankCard = new UserBankCard();
                    userBankCard.bankInfo.setBankLogo(data.bankInfo.bankLogo);
                    userBankCard.bankInfo.setBankName(data.bankInfo.bankName);
                    userBankCard.bankInfo.setMaxRapidPayTxnCountPerDay(data.bankInfo.maxRapidPayTxnCountPerDay);
                    userBankCard.bankInfo.setMaxRapidPayAmountPerDay(data.bankInfo.maxRapidPayAmountPerDay);
                    userBankCard.bankInfo.setMaxRapidPayAmountPerTxn(data.bankInfo.maxRapidPayAmountPerTxn);
                    userBankCard.bankInfo.setMaxRapidPayAmountPerMonth(data.bankInfo.maxRapidPayAmountPerMonth);
                    userBankCard.paymentBankInfo.setBankCardNo(data.paymentBankInfo.bankCardNo);
                    userBankCard.paymentBankInfo.setUserPaymentId(data.paymentBankInfo.userPaymentId);
                    fundPoInfo.userPayments.add(userBankCard);
                }

                // 显示数据
                view.showData(fundPoInfo);
            }

            @Override
            public void onError(String code, String message) {
                view.showResultDetail(code, message);
            }
        });
    }

    /**
     * 认购api
     * @param paymentId 用户的支付id，用于扣款
     * @param poPrice 价格
     * @param useCFBamount 多彩宝使用的额度
     * @param tradePwd 用户的交易密码
     * @param isEvaluationValid 是否评估级别有效
     */
    public void buyFundPo(String poCode, String paymentId, long poPrice, long useCFBamount, String tradePwd, boolean isEvaluationValid) {
        // Progress is shown before the request is enqueued, and both callback paths below call
        // showLoading before they report.
        view.showProgress("处理中...");
        ApiService.getInstance().buyPo(poCode,paymentId,poPrice,useCFBamount,tradePwd,isEvaluationValid)
                .enqueue(new ApiCallback(BuyPo1_6.class) {
            @Override
            public void onSuccess(Object o) {
                handleSuccess((BuyPo1_6) o);
            }

            public void handleSuccess(BuyPo1_6 response) {
                // Each path records its analytics event first, using separate success and fail
                // event ids.
                MobclickAgent.onEvent(context,"dc_poAssetPurchase_purchaseSuccess");
                view.showLoading();
                // orderExpectedConfirmDate is formatted with the pattern "MM月dd日", which keeps
                // only month and day, and only that string reaches the view, not the response
                // object.
                String date = TimeFormatter.formatTime(response.orderExpectedConfirmDate, "MM月dd日");
                view.showData(date);
            }

            @Override
            public void onError(String code, String message) {
                MobclickAgent.onEvent(context,"dc_poAssetPurchase_purchaseFail");
                view.showLoading();
                view.showResult(code, message);
            }
        });
    }

    /**
     * 买多彩宝api
     * @param paymentId 用户的支付id，用于扣款
     * @param txnAmount 交易金额
     * @param tradingPwd 用户的交易密码
     */
    public void rechargeDuocaiBao(String paymentId, long txnAmount, String tradingPwd) {
        // Same flow as buyFundPo but with Duocai Bao event ids: progress, request, then the event,
        // showLoading, and either the formatted confirm date or showResult(code, message).
        view.showProgress("处理中...");
        ApiService.getInstance().rechargeDuocaiBao(paymentId, txnAmount, tradingPwd)
                .enqueue(new ApiCallback(RechargeDuocaiBao1_6.class) {
            @Override
            public void onSuccess(Object o) {
                handleSuccess((RechargeDuocaiBao1_6) o);
            }

            public void handleSuccess(RechargeDuocaiBao1_6 response) {
                MobclickAgent.onEvent(context,"dc_duocaibaoPurchase_purchaseSuccess");
                view.showLoading();
                String date = TimeFormatter.formatTime(response.orderExpectedConfirmDate, "MM月dd日");
                view.showData(date);
            }

            @Override
            public void onError(String code, String message) {
                MobclickAgent.onEvent(context,"dc_duocaibaoPurchase_purchaseFail");
                view.showLoading();
                view.showResult(code, message);
            }
        });
    }

    /**
     * 预估认购基金api
     */
    public void estimateBuyFee(String poId, String payId, String buyAmount, boolean isOptimizedProductEvaluationValid) {
        // The fee estimate takes buyAmount as a String, unlike the long amounts of the purchase
        // calls, and shows no progress. The whole EstimateBuyFundFee response goes to showData.
        ApiService.getInstance().estimateBuyFundFee(poId, payId, buyAmount, isOptimizedProductEvaluationValid)
                .enqueue(new ApiCallback(EstimateBuyFundFee.class) {
            @Override
            public void onSuccess(Object o) {
                handleSuccess((EstimateBuyFundFee) o);
            }

            public void handleSuccess(EstimateBuyFundFee response) {
                view.showData(response);
            }

            @Override
            public void onError(String code, String message) {
            }
        });
    }
}
