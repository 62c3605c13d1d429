/*
 * Loads the sub-trades of one order and converts them into a SubTradeHistoryList for a
 * TradeErrorView. handleSubTradeHistory delegates to buildSubTradeHistoryList and shows whatever
 * it returns, including an empty list. For each entry, the builder copies the fund details,
 * status, formatted confirm date, amount and fee. It also sums the amounts into a formatted total
 * and sets isShowRedemptionMark when any amount counts as empty under Validator.isEmptyAmount.
 */
package com.talneren.colorfulfund.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.talneren.colorfulfund.data.model.mine.SubTradeHistoryList;
import com.talneren.colorfulfund.data.response.trade.GetUserSubTradeHistory4C;
import com.talneren.colorfulfund.network.ApiCallback;
import com.talneren.colorfulfund.network.ApiService;
import com.talneren.colorfulfund.support.AppUtils;
import com.talneren.colorfulfund.support.Validator;
import com.talneren.colorfulfund.view2.TradeErrorView;

import java.util.List;

public class SubTradeHistoryPresenter extends BasePresenter<TradeErrorView> {

    public SubTradeHistoryPresenter(Context context, TradeErrorView pTradeErrorView) {
        super(context, pTradeErrorView);
    }

    /**
     * 获取交易历史成分
     */
    public void fetchSubTradeHistory(String orderId) {

        ApiCallback<GetUserSubTradeHistory4C> subTradeHistoryCallback = new ApiCallback<GetUserSubTradeHistory4C>(GetUserSubTradeHistory4C.class) {
            @Override
            public void onSuccess(GetUserSubTradeHistory4C value) {
                handleSubTradeHistory(value);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                view.showError(errorMessage);
            }
        };
        ApiService.getInstance().getSubTradeHistory(orderId).enqueue(subTradeHistoryCallback);
    }

    private void handleSubTradeHistory(GetUserSubTradeHistory4C getUserSubTradeHistory4C) {
        SubTradeHistoryList subTradeHistoryList = buildSubTradeHistoryList(getUserSubTradeHistory4C);
        view.showData(subTradeHistoryList);
    }

    private SubTradeHistoryList buildSubTradeHistoryList(GetUserSubTradeHistory4C getUserSubTradeHistory4C) {
        SubTradeHistoryList subTradeHistoryList = new SubTradeHistoryList();
        // A null list skips all work and gives a total of formatAmount(0.0). The placeholder case
        // returns before tradeTotalAmount is assigned at all.
        double tradeTotalMoney = 0.0;
        //判断列表是否为空
        List<GetUserSubTradeHistory4C.UserSubTradeHistoryList> userSubTradeHistoryList = getUserSubTradeHistory4C.userSubTradeHistoryList;
        if (userSubTradeHistoryList != null) {
            //判断列表是否只有一条且是没有内容的
            if (!isValidHistoryList(userSubTradeHistoryList)) {
                return subTradeHistoryList;
            }
            //初始化内容对象
            for (GetUserSubTradeHistory4C.UserSubTradeHistoryList userTradeHistory : userSubTradeHistoryList) {
                // SubTradeHistory is an inner class, so each row is created through a new
                // SubTradeHistoryList instance. The row itself is still added to
                // subTradeHistoryList.
                SubTradeHistoryList.SubTradeHistory subTradeHistory = new SubTradeHistoryList().new SubTradeHistory();
                subTradeHistory.fundCode = userTradeHistory.fundInfo.fundCode;
                subTradeHistory.fundName = userTradeHistory.fundInfo.fundName;
                subTradeHistory.poPercentage = userTradeHistory.fundInfo.poPercentage;
                subTradeHistory.status = userTradeHistory.status;

                subTradeHistory.confirmDate = AppUtils.formatTime(userTradeHistory.confirmDateOn, "yyyy.MM.dd");
                // Null or empty amounts are written back as "0" into the response object, which
                // keeps parseDouble working. For example, amounts "100", "" and "50.5" give a
                // total of 150.5. Any other non-numeric text makes parseDouble throw a
                // NumberFormatException.
                if (!isNotEmpty(userTradeHistory.tradeAmount)) {
                    userTradeHistory.tradeAmount = "0";
                }
                tradeTotalMoney = tradeTotalMoney + Double.parseDouble(userTradeHistory.tradeAmount);
                subTradeHistory.tradeAmount = userTradeHistory.tradeAmount;
                subTradeHistory.fee = userTradeHistory.fee;

                subTradeHistoryList.subTradeHistoryList.add(subTradeHistory);
            }
            //是否需要展示“已赎回”文字
            if (hasEmptyAmount(userSubTradeHistoryList)) {
                // hasEmptyAmount runs after the loop, so entries whose amount was null or empty
                // are checked as "0" rather than as empty.
                subTradeHistoryList.isShowRedemptionMark = true;
            }
        }

        subTradeHistoryList.tradeTotalAmount = AppUtils.formatAmount(tradeTotalMoney);

        return subTradeHistoryList;
    }

    /**
     * 是否为合法列表
     */
    private boolean isValidHistoryList(List<GetUserSubTradeHistory4C.UserSubTradeHistoryList> userSubTradeHistoryList) {
        // Only a one-element list can be rejected: it is a placeholder when both fundCode and
        // fundName are null or empty. Lists of any other size pass, and an empty list yields no
        // rows and a zero total.
        if (userSubTradeHistoryList.size() == 1) {
            GetUserSubTradeHistory4C.UserSubTradeHistoryList userTradeHistory = userSubTradeHistoryList.get(0);

            boolean isEmpty = TextUtils.isEmpty(userTradeHistory.fundInfo.fundCode) &&
                    TextUtils.isEmpty(userTradeHistory.fundInfo.fundName);

            if (isEmpty) return false;
        }

        return true;
    }

    /**
     * Stops at the first entry whose amount Validator.isEmptyAmount accepts. showError returns the
     * negation of that check, so !showError here means the amount is empty.
     */
    private boolean hasEmptyAmount(List<GetUserSubTradeHistory4C.UserSubTradeHistoryList> userSubTradeHistoryList) {
        boolean hasEmptyAmount = false;
        for (GetUserSubTradeHistory4C.UserSubTradeHistoryList userSubTradeHistory : userSubTradeHistoryList) {
            if (!showError(userSubTradeHistory.tradeAmount)) {
                hasEmptyAmount = true;
                break;
            }
        }

        return hasEmptyAmount;
    }

    /**
     * 金额是否不为空
     */
    private boolean showError(String tradeAmount) {
        return !Validator.isEmptyAmount(tradeAmount);
    }

    /**
     * 字符串是否不为空
     */
    private boolean isNotEmpty(String amountStr) {
        return !TextUtils.isEmpty(amountStr);
    }
}
