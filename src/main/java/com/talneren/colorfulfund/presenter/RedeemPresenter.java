/*
 * Drives redemption from a portfolio and from 多彩宝, and loads the data the redemption screens need.
 * Each redeem method shows "处理中...", enqueues its request and records a success or failure
 * analytics event. It then calls showLoading and shows either the error or an expected date
 * formatted as "MM月dd日". The two loaders turn redeemable-info responses into a UserPoRedeemInfo
 * filled with card and withdraw-method lists. They report failures through showWarning instead of
 * showError.
 */
package com.talneren.colorfulfund.presenter;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.talneren.colorfulfund.data.model.fund.DuoCaiCard;
import com.talneren.colorfulfund.data.model.fund.UserBankCard;
import com.talneren.colorfulfund.data.model.fund.UserPoRedeemInfo;
import com.talneren.colorfulfund.data.model.fund.WithdrawMethods;
import com.talneren.colorfulfund.data.response.trade.GetDuocaiBaoRedeem4C1_6;
import com.talneren.colorfulfund.data.response.trade.GetUserPoRedeemableInfo4C1_6;
import com.talneren.colorfulfund.data.response.trade.RedeemDuocaiBao1_6;
import com.talneren.colorfulfund.data.response.trade.RedeemPo1_6;
import com.talneren.colorfulfund.network.ApiCallback;
import com.talneren.colorfulfund.network.ApiService;
import com.talneren.colorfulfund.support.TimeFormatter;
import com.talneren.colorfulfund.view2.AddressView;

public class RedeemPresenter extends BasePresenter<AddressView> {

    public RedeemPresenter(Context context, AddressView view) {
        super(context, view);
    }

    /**
     * redeemAll and redeemAmount are passed through unchanged. No consistency check between them
     * is made here. paymentMode: 1 多彩宝, 0 银行卡.
     */
    public void redeemPo(String poCode, String redeemAmount,
                         boolean redeemAll, String tradePwd,
                         long userPaymentId, long paymentMode) {
        // Shown before the request is enqueued. Each outcome later calls showLoading before
        // showing its result.
        view.showMessage("处理中...");
        ApiService.getInstance().redeemPo(poCode, redeemAmount, redeemAll,
                tradePwd, userPaymentId, paymentMode)
                .enqueue(new ApiCallback<RedeemPo1_6>(RedeemPo1_6.class) {
            @Override
            public void onSuccess(RedeemPo1_6 object) {
                handleRedeemPo(object);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // Failure and success each pass their own key string to MobclickAgent.onEvent, along with the
                // context, before the view is updated.
                MobclickAgent.onEvent(context, "dc_poAssetRedeem_redeemFail");
                // On failure showLoading comes before showError, matching the success path, where
                // it comes before showData.
                view.showLoading();
                view.showError(errorMsg);
            }
        });
    }

    private void handleRedeemPo(RedeemPo1_6 object) {
        MobclickAgent.onEvent(context, "dc_poAssetRedeem_redeemSuccess");
        view.showLoading();
        // The expected transfer-in date is reduced to a two-digit month and day, so the year is
        // not shown. The resulting string, not a model, is passed to showData.
        String date = TimeFormatter.formatTime(object.expectedTransferIntoDate,
                "MM月dd日");
        view.showData(date);
    }

    /**
     * Amount, payment id, withdraw type and password go to the request unchanged. The date shown
     * on success is orderExpectedConfirmDate rather than a transfer-in date.
     */
    public void redeemDuocaiBao(String withdrawAmount,
                                long userPaymentId, long withdrawType, String tradePwd) {
        view.showMessage("处理中...");
        ApiService.getInstance().redeemDuocaiBao(
                withdrawAmount, userPaymentId, withdrawType, tradePwd)
                .enqueue(new ApiCallback<RedeemDuocaiBao1_6>(RedeemDuocaiBao1_6.class) {
            @Override
            public void onSuccess(RedeemDuocaiBao1_6 object) {
                handleRedeemDuocaiBao(object);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                MobclickAgent.onEvent(context, "dc_duocaibaoRedeem_redeemFail");
                view.showLoading();
                view.showError(errorMsg);
            }
        });
    }

    private void handleRedeemDuocaiBao(RedeemDuocaiBao1_6 object) {
        MobclickAgent.onEvent(context, "dc_duocaibaoRedeem_redeemSuccess");
        view.showLoading();
        String date = TimeFormatter.formatTime(object.orderExpectedConfirmDate,
                "MM月dd日");
        view.showData(date);
    }

    /**
     * Load failures use showWarning, unlike the redeem calls, which use showError.
     */
    public void loadRedeemableInfo(String poCode) {
        ApiService.getInstance().getUserPoRedeemableInfo(poCode)
                .enqueue(new ApiCallback<GetUserPoRedeemableInfo4C1_6>(GetUserPoRedeemableInfo4C1_6.class) {
            @Override
            public void onSuccess(GetUserPoRedeemableInfo4C1_6 object) {
                handleRedeemableInfo(object);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                view.showWarning(errorMsg);
            }
        });
    }

    /**
     * Each bank-card entry and each 多彩宝 entry becomes its own card object, in server order. This
     * relies on a new UserBankCard or DuoCaiCard already holding bankInfo, paymentBankInfo and
     * asset objects. Only the logo, name and four rapid-pay limits of bankInfo are copied.
     */
    private void handleRedeemableInfo(GetUserPoRedeemableInfo4C1_6 object) {
        UserPoRedeemInfo redeemInfo = new UserPoRedeemInfo();
        for (GetUserPoRedeemableInfo4C1_6.UserRedeemableBankCardInfo info :
                object.userPoRedeemableInfo.userRedeemableBankCardInfo) {
            UserBankCard userBankCard = new UserBankCard();
            userBankCard.bankInfo.setBankLogo(info.bankInfo.bankLogo);
            userBankCard.bankInfo.setBankName(info.bankInfo.bankName);
            userBankCard.bankInfo.setMaxRapidPayTxnCountPerDay(info.bankInfo.maxRapidPayTxnCountPerDay);
            userBankCard.bankInfo.setMaxRapidPayAmountPerDay(info.bankInfo.maxRapidPayAmountPerDay);
            userBankCard.bankInfo.setMaxRapidPayAmountPerTxn(info.bankInfo.maxRapidPayAmountPerTxn);
            userBankCard.bankInfo.setMaxRapidPayAmountPerMonth(info.bankInfo.maxRapidPayAmountPerMonth);

            userBankCard.paymentBankInfo.setBankCardNo(info.paymentBankInfo.bankCardNo);
            userBankCard.paymentBankInfo.setUserPaymentId(info.paymentBankInfo.userPaymentId);

            userBankCard.asset.maxRedeemAmount = info.poRedeemableAsset.maxRedeemAmount;
            userBankCard.asset.minRedeemAmount = info.poRedeemableAsset.minRedeemAmount;
            userBankCard.asset.totalAmount = info.poRedeemableAsset.totalAmount;

            redeemInfo.bankCardRedeem.add(userBankCard);
        }
        // 多彩宝 entries copy the same fields as bank cards, including the minimum, maximum and total
        // redeemable amounts.
        for (GetUserPoRedeemableInfo4C1_6.UserRedeemableDuocaiBaoInfo info :
                object.userPoRedeemableInfo.userRedeemableDuocaiBaoInfo) {
            DuoCaiCard duoCaiCard = new DuoCaiCard();
            duoCaiCard.bankInfo.setBankLogo(info.bankInfo.bankLogo);
            duoCaiCard.bankInfo.setBankName(info.bankInfo.bankName);
            duoCaiCard.bankInfo.setMaxRapidPayTxnCountPerDay(info.bankInfo.maxRapidPayTxnCountPerDay);
            duoCaiCard.bankInfo.setMaxRapidPayAmountPerDay(info.bankInfo.maxRapidPayAmountPerDay);
            duoCaiCard.bankInfo.setMaxRapidPayAmountPerTxn(info.bankInfo.maxRapidPayAmountPerTxn);
            duoCaiCard.bankInfo.setMaxRapidPayAmountPerMonth(info.bankInfo.maxRapidPayAmountPerMonth);

            duoCaiCard.paymentBankInfo.setBankCardNo(info.paymentBankInfo.bankCardNo);
            duoCaiCard.paymentBankInfo.setUserPaymentId(info.paymentBankInfo.userPaymentId);

            duoCaiCard.asset.maxRedeemAmount = info.poRedeemableAsset.maxRedeemAmount;
            duoCaiCard.asset.minRedeemAmount = info.poRedeemableAsset.minRedeemAmount;
            duoCaiCard.asset.totalAmount = info.poRedeemableAsset.totalAmount;

            redeemInfo.duoCaiRedeem.add(duoCaiCard);
        }
        view.showData(redeemInfo);
    }

    public void loadDuocaiBaoRedeemInfo() {
        ApiService.getInstance().getDuocaiBaoRedeem()
                .enqueue(new ApiCallback<GetDuocaiBaoRedeem4C1_6>(GetDuocaiBaoRedeem4C1_6.class) {
            @Override
            public void onSuccess(GetDuocaiBaoRedeem4C1_6 object) {
                handleDuocaiBaoRedeemInfo(object);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                view.showWarning(errorMsg);
            }
        });
    }

    /**
     * Unlike handleRedeemableInfo, these cards carry share counts instead of asset amounts. All of
     * them go into bankCardRedeem, and duoCaiRedeem is never filled.
     */
    private void handleDuocaiBaoRedeemInfo(GetDuocaiBaoRedeem4C1_6 object) {
        UserPoRedeemInfo redeemInfo = new UserPoRedeemInfo();
        for (GetDuocaiBaoRedeem4C1_6.UserDuocaiBaoRedeemList list :
                object.duocaiBaoRedeemInfo.userDuocaiBaoRedeemList) {
            UserBankCard userBankCard = new UserBankCard();

            userBankCard.bankInfo.setBankLogo(list.userPaymentInfoListPerBank.bankInfo.bankLogo);
            userBankCard.bankInfo.setBankName(list.userPaymentInfoListPerBank.bankInfo.bankName);
            userBankCard.bankInfo.setMaxRapidPayTxnCountPerDay(list.userPaymentInfoListPerBank.bankInfo.maxRapidPayTxnCountPerDay);
            userBankCard.bankInfo.setMaxRapidPayAmountPerDay(list.userPaymentInfoListPerBank.bankInfo.maxRapidPayAmountPerDay);
            userBankCard.bankInfo.setMaxRapidPayAmountPerTxn(list.userPaymentInfoListPerBank.bankInfo.maxRapidPayAmountPerTxn);
            userBankCard.bankInfo.setMaxRapidPayAmountPerMonth(list.userPaymentInfoListPerBank.bankInfo.maxRapidPayAmountPerMonth);

            userBankCard.paymentBankInfo.setBankCardNo(list.userPaymentInfoListPerBank.paymentBankInfo.bankCardNo);
            userBankCard.paymentBankInfo.setUserPaymentId(list.userPaymentInfoListPerBank.paymentBankInfo.userPaymentId);

            userBankCard.withdrawAvailShare = list.duocaiBaoShareInfo.withdrawAvailShare;
            userBankCard.totalAvailShare = list.duocaiBaoShareInfo.totalAvailShare;

            redeemInfo.bankCardRedeem.add(userBankCard);
        }

        // Each withdraw limit becomes a WithdrawMethods entry whose method is the withdrawType,
        // with its per-day and per-transaction caps. This list is built separately from the card
        // list, and nothing links the two.
        for (GetDuocaiBaoRedeem4C1_6.DuocaiBaoWithdrawLimitList limit :
                object.duocaiBaoRedeemInfo.duocaiBaoWithdrawLimitList) {
            WithdrawMethods methods = new WithdrawMethods();
            methods.method = limit.withdrawType;
            methods.maxWithdrawAmountPerDay = limit.maxWithdrawAmountPerDay;
            methods.maxWithdrawAmountPerTxn = limit.maxWithdrawAmountPerTxn;
            redeemInfo.withdrawMethodsList.add(methods);
        }
        view.showData(redeemInfo);
    }
}
