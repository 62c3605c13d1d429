/*
 * Loads wealth-housekeeper details and turns the reply into a FortuneManager for a ReminderView.
 * handleResponse walks each detail entry of the reply and copies its portfolio base, fund list,
 * yield rate, earnings, drawdown, adjustment-detail and net-value sections into a new
 * FortuneManager. Each one is appended to wealthHousekeeperDetailInfo in reply order. Nested types
 * are inner classes built through throwaway outer instances. Errors go to showWarning, and neither
 * path shows a progress message.
 */
package com.talneren.colorfulfund.presenter;

import android.content.Context;

import com.talneren.colorfulfund.data.model.fortunemanager.FortuneManager;
import com.talneren.colorfulfund.data.model.fund.FundPoInfo;
import com.talneren.colorfulfund.data.response.trade.GetWealthHousekeeperInfo4C;
import com.talneren.colorfulfund.network.ApiCallback;
import com.talneren.colorfulfund.network.ApiService;
import com.talneren.colorfulfund.support.Logger;
import com.talneren.colorfulfund.view2.ReminderView;

import java.math.BigDecimal;

public class WealthHousekeeperPresenter extends BasePresenter<ReminderView> {

    public void loadWealthHousekeeper() {
        ApiService.getInstance().getWealthHousekeeperInfo().enqueue(new ApiCallback(GetWealthHousekeeperInfo4C.class) {
            @Override
            public void onError(String errorCode, String errorMessage) {
                // Only the message reaches the view; errorCode is not used.
                view.showWarning(errorMessage);
            }

            @Override
            public void onSuccess(Object result) {
                GetWealthHousekeeperInfo4C wealthHousekeeperInfo4C = (GetWealthHousekeeperInfo4C) result;
                handleResponse(wealthHousekeeperInfo4C);
            }

            private void handleResponse(GetWealthHousekeeperInfo4C wealthHousekeeperInfo4C) {
                FortuneManager fortuneManager = new FortuneManager();
                FortuneManager fortuneManagerTmp;
                FundPoInfo fundPoInfoNode;
                // The sections and lists of each entry are read without null checks, so the reply
                // has to supply them all. An empty detail list leaves the container empty, and
                // showData still runs.
                for (GetWealthHousekeeperInfo4C.WealthHousekeeperDetailInfo detailInfo : wealthHousekeeperInfo4C.wealthHousekeeperDetailInfo) {
                    fortuneManagerTmp = new FortuneManager();

                    // Flattens the reply: expectedYearlyRoe comes from poRate and the buy range
                    // bounds from poBuyRange, all stored directly on poBase.
                    fortuneManagerTmp.fundPoInfo.poBase.poCode = detailInfo.fundPoInfo.poBase.poCode;
                    fortuneManagerTmp.fundPoInfo.poBase.poName = detailInfo.fundPoInfo.poBase.poName;
                    fortuneManagerTmp.fundPoInfo.poBase.expectedYearlyRoe = detailInfo.fundPoInfo.poBase.poRate.expectedYearlyRoe;
                    fortuneManagerTmp.fundPoInfo.poBase.riskLevel = detailInfo.fundPoInfo.poBase.riskLevel;
                    fortuneManagerTmp.fundPoInfo.poBase.minBuyAmount = detailInfo.fundPoInfo.poBase.poBuyRange.minBuyAmount;
                    fortuneManagerTmp.fundPoInfo.poBase.maxBuyAmount = detailInfo.fundPoInfo.poBase.poBuyRange.maxBuyAmount;
                    fortuneManagerTmp.fundPoInfo.poBase.poIconUrl = detailInfo.fundPoInfo.poBase.poIconUrl;
                    // Logs the icon URL from the reply through Logger.error for every entry.
                    Logger.error("接口返回poiconurl-->" + detailInfo.fundPoInfo.poBase.poIconUrl);
                    // Each fund in the portfolio becomes a FundPoInfo node with code, name and
                    // percentage, appended to datas in reply order.
                    for (GetWealthHousekeeperInfo4C.PoFundList poFundList : detailInfo.fundPoInfo.poFundList) {
                        fundPoInfoNode = new FundPoInfo();
                        fundPoInfoNode.fundCode = poFundList.fundCode;
                        fundPoInfoNode.fundName = poFundList.fundName;
                        fundPoInfoNode.poPercentage = poFundList.poPercentage;
                        fortuneManagerTmp.fundPoInfo.datas.add(fundPoInfoNode);
                    }
                    // 构建收益率
                    fortuneManagerTmp.yieldRate = new FortuneManager().new YieldRate();
                    // YieldRate is an inner class, so a throwaway FortuneManager supplies the
                    // enclosing instance; the same pattern builds every section below.
                    fortuneManagerTmp.yieldRate.outperformMarket = detailInfo.yieldRate.outperformMarket;
                    // Takes the reply's yieldRateChartPath4Tab variant of the chart path.
                    fortuneManagerTmp.yieldRate.yieldRateChartPath = detailInfo.yieldRate.yieldRateChartPath4Tab;
                    // 超额收益
                    fortuneManagerTmp.yieldRate.excessYields = new FortuneManager().new ExcessYields();
                    fortuneManagerTmp.yieldRate.excessYields.title = detailInfo.yieldRate.excessYields.title;
                    fortuneManagerTmp.yieldRate.excessYields.titleValue = detailInfo.yieldRate.excessYields.titleValue;
                    // For both yield blocks only the title, titleValue and the values themselves
                    // are copied.
                    fortuneManagerTmp.yieldRate.excessYields.excessYields = detailInfo.yieldRate.excessYields.excessYields;
                    // 近N年收益率
                    fortuneManagerTmp.yieldRate.recentNyearYields = new FortuneManager().new RecentNyearYields();
                    fortuneManagerTmp.yieldRate.recentNyearYields.title = detailInfo.yieldRate.recentNyearYields.title;
                    fortuneManagerTmp.yieldRate.recentNyearYields.titleValue = detailInfo.yieldRate.recentNyearYields.titleValue;
                    fortuneManagerTmp.yieldRate.recentNyearYields.recentNyearYields = detailInfo.yieldRate.recentNyearYields.recentNyearYields;

                    // 构建收益图
                    fortuneManagerTmp.earningsChart = new FortuneManager().new EarningsChart();
                    // Each chart section copies its tab title, title value and chart path, passing
                    // the paths through unchanged.
                    fortuneManagerTmp.earningsChart.tabTitle = detailInfo.earningsChart.tabTitle;
                    fortuneManagerTmp.earningsChart.titleValue = detailInfo.earningsChart.titleValue;
                    fortuneManagerTmp.earningsChart.earningsAndRankingChartPath = detailInfo.earningsChart.earningsAndRankingChartPath;

                    // 构建最大回撤
                    fortuneManagerTmp.fundsDeclineChart = new FortuneManager().new FundsDeclineChart();
                    fortuneManagerTmp.fundsDeclineChart.tabTitle = detailInfo.fundsDeclineChart.tabTitle;
                    fortuneManagerTmp.fundsDeclineChart.titleValue = detailInfo.fundsDeclineChart.titleValue;
                    fortuneManagerTmp.fundsDeclineChart.maxRetracementChartPath = detailInfo.fundsDeclineChart.maxRetracementChartPath;

                    // 构建调仓详情
                    fortuneManagerTmp.adjustDetailChart = new FortuneManager().new AdjustDetailChart();
                    fortuneManagerTmp.adjustDetailChart.tabTitle = detailInfo.adjustDetailChart.tabTitle;
                    fortuneManagerTmp.adjustDetailChart.titleValue = detailInfo.adjustDetailChart.titleValue;
                    // The reply's table path is stored in the chart-path field.
                    fortuneManagerTmp.adjustDetailChart.adjustDetailInfoChartPath = detailInfo.adjustDetailChart.adjustDetailInfoTablePath;
                    fortuneManagerTmp.adjustDetailChart.adjustDetailInfo.adjustTitle = detailInfo.adjustDetailChart.adjustDetailInfo.adjustTitle;
                    FortuneManager.AdjustDetailData adjustDetailNode;
                    // Each adjustment record is flattened, with fund code, name and percentage
                    // taken out of its fundInfo.
                    for (GetWealthHousekeeperInfo4C.AdjustDetailData detailData : detailInfo.adjustDetailChart.adjustDetailInfo.adjustDetailData) {
                        adjustDetailNode = new FortuneManager().new AdjustDetailData();
                        adjustDetailNode.date = detailData.date;
                        adjustDetailNode.operation = detailData.operation;
                        adjustDetailNode.fundCode = detailData.fundInfo.fundCode;
                        adjustDetailNode.fundName = detailData.fundInfo.fundName;
                        adjustDetailNode.poPercentage = detailData.fundInfo.poPercentage;
                        adjustDetailNode.url = detailData.url;
                        fortuneManagerTmp.adjustDetailChart.adjustDetailInfo.adjustDetailData.add(adjustDetailNode);
                    }

                    // 构建组合净值图
                    FortuneManager.PoNavData poNavDataNode;
                    // The reply's poNavChart is stored in the poNavChat field, with only its title
                    // and chart path copied before the per-point loop.
                    fortuneManagerTmp.poNavChat = new FortuneManager().new PoNavChat();
                    fortuneManagerTmp.poNavChat.tabTitle = detailInfo.poNavChart.tabTitle;
                    fortuneManagerTmp.poNavChat.poNavChartPath = detailInfo.poNavChart.poNavChartPath;
                    fortuneManagerTmp.poNavChat.poNavInfo.poNavTitle = detailInfo.poNavChart.poNavInfo.poNavTitle;
                    for (GetWealthHousekeeperInfo4C.PoNavData poNavData : detailInfo.poNavChart.poNavInfo.poNavData) {
                        // Points dated 0 or below are dropped, so poNavDataList can be shorter
                        // than the reply's list.
                        if (poNavData.date > 0) { // 只保留日期大于0的数据
                            poNavDataNode = new FortuneManager().new PoNavData();
                            poNavDataNode.date = poNavData.date;
                            poNavDataNode.poNav = poNavData.poNav;
                            // compareTo returns 1 only for strictly positive values. So 1.25
                            // becomes "+1.25%", -0.3 stays "-0.3%", and zero gets a plain "%" with
                            // no sign.
                            if (new BigDecimal(poNavData.dailyPercentChange).compareTo(new BigDecimal(0)) == 1) {
                                poNavDataNode.dailyPercentChange = "+" + poNavData.dailyPercentChange + "%";
                            } else {
                                poNavDataNode.dailyPercentChange = poNavData.dailyPercentChange + "%";
                            }
                            fortuneManagerTmp.poNavChat.poNavInfo.poNavDataList.add(poNavDataNode);
                        }
                    }
                    // Added only after all its sections are filled, so the list keeps the reply's
                    // order.
                    fortuneManager.wealthHousekeeperDetailInfo.add(fortuneManagerTmp);
                }
                // showData is called once with the whole container, after every entry is mapped.
                view.showData(fortuneManager);
            }
        });
    }

    public WealthHousekeeperPresenter(Context context, ReminderView view) {
        super(context, view);
    }
}
