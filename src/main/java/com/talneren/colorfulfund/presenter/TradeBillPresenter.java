/*
 * Fetches the user's trade history and turns it into a TradeBillList for a QuoteErrorView, with
 * one TradeBill per portfolio holding its bank card, profit and detail rows. buildTradeBill
 * returns an empty list for a null or placeholder history. For each portfolio it filters the
 * detail entries, formats the date and amount of each kept entry, and sums the kept amounts into
 * fundAmount. Three helper methods decide what counts as a placeholder list, a placeholder detail
 * list and an invalid row.
 */
package com.talneren.colorfulfund.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.talneren.colorfulfund.data.model.mine.TradeBillList;
import com.talneren.colorfulfund.data.response.trade.GetUserTradeHistory4C;
import com.talneren.colorfulfund.network.ApiCallback;
import com.talneren.colorfulfund.network.ApiService;
import com.talneren.colorfulfund.support.AppUtils;
import com.talneren.colorfulfund.view2.QuoteErrorView;

import java.util.List;

public class TradeBillPresenter extends BasePresenter<QuoteErrorView> {

    public TradeBillPresenter(Context context, QuoteErrorView pQuoteErrorView) {
        super(context, pQuoteErrorView);
    }

    /**
     * 获取交易记录
     */
    public void fetchTradeHistory() {

        ApiCallback<GetUserTradeHistory4C> tradeHistoryCallback = new ApiCallback<GetUserTradeHistory4C>(GetUserTradeHistory4C.class) {
            @Override
            public void onSuccess(GetUserTradeHistory4C value) {
                handleTradeHistory(value);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                view.showError(errorMessage);
            }
        };
        ApiService.getInstance().getTradeHistory().enqueue(tradeHistoryCallback);
    }

    private void handleTradeHistory(GetUserTradeHistory4C getUserTradeHistory4C) {
        TradeBillList tradeBillList = buildTradeBill(getUserTradeHistory4C);

        view.showData(tradeBillList);
    }

    private TradeBillList buildTradeBill(GetUserTradeHistory4C getUserTradeHistory4C) {
        TradeBillList tradeBillList = new TradeBillList();
        //判断列表是否为空
        List<GetUserTradeHistory4C.UserTradeHistory> tradeHistoryList = getUserTradeHistory4C.userTradeHistory;
        // A null history and a one-element placeholder both give an empty TradeBillList, which is
        // still passed to showData.
        if (tradeHistoryList == null) return tradeBillList;
        //判断列表是否只有一条且是没有内容的
        if (!isValidTradeHistory(tradeHistoryList)) return tradeBillList;

        //初始化内容对象
        for (GetUserTradeHistory4C.UserTradeHistory tradeHistory : tradeHistoryList) {
            TradeBillList.TradeBill tradeBill = new TradeBillList().new TradeBill();
            tradeBill.poCode = tradeHistory.poBase.poCode;
            tradeBill.fundName = tradeHistory.poBase.poName;
            tradeBill.fundProfit = tradeHistory.userPoAsset.totalProfit;
            tradeBill.bankName = tradeHistory.userPaymentInfoListPerBank.bankInfo.bankName;
            tradeBill.bankCardNo = tradeHistory.userPaymentInfoListPerBank.paymentBankInfo.bankCardNo;
            tradeBill.bankLogo = tradeHistory.userPaymentInfoListPerBank.bankInfo.bankLogo;

            List<GetUserTradeHistory4C.TradeHistory> tradeHistoryLists = tradeHistory.tradeHistory;
            double fundAmount = 0; //初始化“基金成本”金额
            // A bill is added to tradeBillList only inside this branch. With a null detail list
            // its fundAmount is still formatted as 0, but the bill never reaches the result.
            if (tradeHistoryLists != null) {
                //判断交易明细是否只有一条内容为空
                if (!hasDetailEntries(tradeHistoryLists)) {
                    // Clearing changes the response object itself. The loop then runs zero times,
                    // so the bill is added with no details and a fundAmount of 0.
                    tradeHistoryLists.clear(); //清空所有无效数据
                }

                for (GetUserTradeHistory4C.TradeHistory tradeHistoryEntry : tradeHistoryLists) {
                    //判断该订单明细是否为无效数据
                    if (isInvalidTradeDetail(tradeHistoryEntry.actionTypeEnum, tradeHistoryEntry.statusEnum, tradeHistoryEntry.orderTradeDate)) {
                        continue;
                    }
                    TradeBillList.TradeBillDetail tradeBillDetail = new TradeBillList().new TradeBillDetail();
                    tradeBillDetail.actionTypeEnum = tradeHistoryEntry.actionTypeEnum;
                    tradeBillDetail.statusEnum = tradeHistoryEntry.statusEnum;
                    tradeBillDetail.orderTradeDate = tradeHistoryEntry.orderTradeDate;

                    tradeBillDetail.actionType = tradeHistoryEntry.actionType;
                    tradeBillDetail.status = tradeHistoryEntry.status;

                    tradeBillDetail.createDate = AppUtils.formatTime(tradeHistoryEntry.createDateOn, "yyyy.MM.dd");
                    tradeBillDetail.tradeMoney = AppUtils.formatAmount(tradeHistoryEntry.tradeAmount);
                    tradeBillDetail.orderId = tradeHistoryEntry.orderId;
                    tradeBillDetail.subOrderNum = tradeHistoryEntry.subOrderNum;
                    tradeBill.tradeBillDetailList.add(tradeBillDetail);
                    // Only kept rows are summed; for example, kept amounts "200" and "300.5" give
                    // a fundAmount of 500.5. Each amount must be numeric text, or parseDouble
                    // throws.
                    fundAmount = fundAmount + Double.parseDouble(tradeHistoryEntry.tradeAmount);
                }
                tradeBillList.tradeBillList.add(tradeBill);
            }
            tradeBill.fundAmount = AppUtils.formatAmount(fundAmount);
        }

        return tradeBillList;
    }

    /**
     * 是否为合法的交易历史列表
     */
    private boolean isValidTradeHistory(List<GetUserTradeHistory4C.UserTradeHistory> tradeHistoryList) {
        // Only a one-element list whose poBase has both poCode and poName empty is rejected. Any
        // other size passes, and an empty list yields no bills.
        if (tradeHistoryList.size() == 1) {
            GetUserTradeHistory4C.UserTradeHistory tradeHistory = tradeHistoryList.get(0);
            boolean isEmpty = TextUtils.isEmpty(tradeHistory.poBase.poCode) &&
                    TextUtils.isEmpty(tradeHistory.poBase.poName);
            if (isEmpty) return false;
        }

        return true;
    }

    /**
     * 交易明细是否为有效数据
     */
    private boolean hasDetailEntries(List<GetUserTradeHistory4C.TradeHistory> tradeHistoryLists) {
        // A lone detail with both actionType and status empty counts as a placeholder. Lists of
        // other sizes always count as having entries.
        if (tradeHistoryLists.size() == 1) {
            GetUserTradeHistory4C.TradeHistory tradeHistory = tradeHistoryLists.get(0);
            boolean isEmpty = TextUtils.isEmpty(tradeHistory.actionType) &&
                    TextUtils.isEmpty(tradeHistory.status);
            if (isEmpty) return false;
        }

        return true;
    }

    /**
     * 是否为无效交易明细
     */
    private boolean isInvalidTradeDetail(String actionTypeEnum, String statusEnum, Long orderTradeDate) {
        // The || operands are checked left to right, so orderTradeDate is unboxed only when both
        // enum strings are present. A null Long at that point throws a NullPointerException.
        return TextUtils.isEmpty(actionTypeEnum) || TextUtils.isEmpty(statusEnum) || orderTradeDate <= 0;
    }
}
