/*
 * Builds the fund-manager message feed and submits portfolio adjustments for a ResetView.
 * loadPoManagerMessages flattens the four message lists of the reply into one FundManager,
 * appending entries in a fixed order: adjustment reminders (category 0), investment reports (1),
 * expert advice (2), then education and wish scenes (3 and 5). Any entry with an empty title is
 * skipped. Once the feed is built, onReset is called just before showData. submitAdjust posts a
 * request and calls onReset on either outcome before passing on the reply, or the error code and
 * message.
 */
package com.talneren.colorfulfund.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.talneren.colorfulfund.data.model.fund.FundManager;
import com.talneren.colorfulfund.data.response.trade.AdjustPo1_6;
import com.talneren.colorfulfund.data.response.trade.GetPoManagerMessages4C;
import com.talneren.colorfulfund.network.ApiCallback;
import com.talneren.colorfulfund.network.ApiService;
import com.talneren.colorfulfund.support.AppUtils;
import com.talneren.colorfulfund.view2.ResetView;

public class PoManagerPresenter extends BasePresenter<ResetView> {

    /**
     * No progress message is shown here, and errors go to showResult without onReset, unlike in
     * submitAdjust.
     */
    public void loadPoManagerMessages() {
        ApiService.getInstance().getPoManagerMessages().enqueue(new ApiCallback(GetPoManagerMessages4C.class) {
            @Override
            public void onError(String errorCode, String errorMessage) {
                view.showResult(errorCode, errorMessage);
            }

            @Override
            public void onSuccess(Object result) {
                GetPoManagerMessages4C messages4C = (GetPoManagerMessages4C) result;
                handleResponse(messages4C);
            }

            private void handleResponse(GetPoManagerMessages4C messages4C) {
                // This FundManager acts as the container: each message becomes its own FundManager
                // added via addData, so list order follows the loops below.
                FundManager fundManager = new FundManager();
                // A null poManagerMessages skips all four lists, and onReset and showData still
                // run with an empty container.
                if (null != messages4C.poManagerMessages) {
                    if (null != messages4C.poManagerMessages.adjust) {
                        for (int i = 0; i < messages4C.poManagerMessages.adjust.size(); i++) {
                            GetPoManagerMessages4C.Adjust adjustTmp = messages4C.poManagerMessages.adjust.get(i);
                            // Every category uses the same rule: an entry whose title is null or
                            // empty is skipped, though in this branch the title itself is never
                            // copied.
                            if (!TextUtils.isEmpty(adjustTmp.title)) {
                                FundManager fundManagerTmp = new FundManager();
                                fundManagerTmp.setDate(adjustTmp.datetime);
                                fundManagerTmp.setCategory(0);
                                fundManagerTmp.setCategoryName("调仓提醒");
                                // Removes every occurrence of a fixed word from the portfolio name
                                // for use in the tip. With no poBase the name is empty, so the tip
                                // carries a blank where the name would be.
                                String poName = null == adjustTmp.poBase ? "" : adjustTmp.poBase.poName.replace("组合","");
                                // The title is fixed text, identical for every adjustment
                                // reminder.
                                fundManagerTmp.setAdjustTitle("主人，“多彩智能管家”刚刚选出最新的优秀基金，快去替换掉您组合中表现欠佳的吧，一键点击“立即调仓”，及时跟上市场变化。上班也别忘了调仓哦~");
                                fundManagerTmp.setAdjustTip(String.format("由于市场风格变化，您的%s组合需要进行调整",poName));
                                fundManagerTmp.setStatus(adjustTmp.status);
                                fundManagerTmp.setUrl(adjustTmp.url);
                                // 组合编码
                                if (null != adjustTmp.poBase) {
                                    // poCode is set only when poBase exists, matching the
                                    // empty-name fallback above.
                                    fundManagerTmp.setPoCode(adjustTmp.poBase.poCode);
                                }
                                if (null != adjustTmp.poChangeHistory) {
                                    // FundManager.Adjust is an inner class, so each instance needs
                                    // an enclosing FundManager; a throwaway one is created for
                                    // that purpose alone.
                                    fundManagerTmp.adjust = new FundManager().new Adjust();
                                    // Starting from an empty list means adjustArray ends up with
                                    // exactly one node per poChangeHistory entry.
                                    fundManagerTmp.adjust.adjustArray.clear();
                                    for (int j = 0; j < adjustTmp.poChangeHistory.size(); j++) {
                                        FundManager.Adjust adjustNode = new FundManager().new Adjust();
                                        // A missing fundInfo leaves adjustName unset, and a
                                        // missing fundChangeHistory leaves from and to unset, but
                                        // the node is still added.
                                        if(adjustTmp.poChangeHistory.get(j).fundInfo != null) {
                                            adjustNode.adjustName = adjustTmp.poChangeHistory.get(j).fundInfo.fundName;
                                        }
                                        if(adjustTmp.poChangeHistory.get(j).fundChangeHistory != null) {
                                            String fromOriginal = adjustTmp.poChangeHistory.get(j).fundChangeHistory.from;
                                            String toOriginal = adjustTmp.poChangeHistory.get(j).fundChangeHistory.to;

                                            // Stored values are fractions turned into percentages:
                                            // a from of "0.15" is multiplied to 15.0 and passed to
                                            // AppUtils.formatAmount, then "%" is appended. An
                                            // empty or null value falls back to "0.00%". A
                                            // non-numeric value makes Double.valueOf throw
                                            // NumberFormatException.
                                            String from = "0.00";
                                            if (!TextUtils.isEmpty(fromOriginal)) {
                                                from = AppUtils.formatAmount(Double.valueOf(fromOriginal) * 100);
                                            }
                                            String to = "0.00";
                                            if (!TextUtils.isEmpty(toOriginal)) {
                                                to = AppUtils.formatAmount(Double.valueOf(toOriginal) * 100);
                                            }
                                            adjustNode.from = from + "%"; // 调仓之前
                                            adjustNode.to = to + "%";     // 调仓之后
                                        }
                                        fundManagerTmp.adjust.adjustArray.add(adjustNode);
                                    }
                                }
                                fundManager.addData(fundManagerTmp);
                            }
                        }
                    }
                    if (null != messages4C.poManagerMessages.investReport) {
                        for (int i = 0; i < messages4C.poManagerMessages.investReport.size(); i++) {
                            GetPoManagerMessages4C.InvestReport investReportTmp = messages4C.poManagerMessages.investReport.get(i);
                            if (!TextUtils.isEmpty(investReportTmp.title)) {
                                FundManager fundManagerTmp = new FundManager();
                                fundManagerTmp.setDate(investReportTmp.datetime);
                                fundManagerTmp.setCategory(1);
                                fundManagerTmp.setCategoryName("投资简报");
                                // The report's three name/value pairs supply the labels here and
                                // the values below.
                                fundManagerTmp.setCurrentMonthProftName(investReportTmp.monthlyProfit.name);
                                fundManagerTmp.setCurrentMonthInvestmentName(investReportTmp.monthlyInvest.name);
                                fundManagerTmp.setCurrentTrendName(investReportTmp.monthlyComment.name);

                                // 当月投资收益
                                double movePrice = 0.0;
                                // An empty or null value counts as 0.0, so the profit is formatted
                                // as a zero amount rather than left blank; the monthly total below
                                // follows the same rule.
                                if (!TextUtils.isEmpty(investReportTmp.monthlyProfit.value)) {
                                    movePrice = Double.valueOf(investReportTmp.monthlyProfit.value);
                                }
                                // 当月投资总额
                                double totalPrice = 0.0;
                                if (!TextUtils.isEmpty(investReportTmp.monthlyInvest.value)) {
                                    totalPrice = Double.valueOf(investReportTmp.monthlyInvest.value);
                                }
                                String movePriceStr = AppUtils.formatGroupedAmount(movePrice);

                                // Only the first two parts of the array from splitAmountCompact
                                // are used, joined into one display string for the monthly total.
                                String[] totalNewStr = AppUtils.splitAmountCompact(totalPrice);

                                fundManagerTmp.setCurrentMonthProft(movePriceStr);
                                fundManagerTmp.setCurrentMonthInvestment(totalNewStr[0] + totalNewStr[1]);
                                // The trend comment value is stored as received, without any
                                // formatting.
                                fundManagerTmp.setCurrentTrend(investReportTmp.monthlyComment.value);
                                fundManagerTmp.setUrl(investReportTmp.url);
                                fundManager.addData(fundManagerTmp);
                            }
                        }
                    }
                    if (null != messages4C.poManagerMessages.advise) {
                        for (int i = 0; i < messages4C.poManagerMessages.advise.size(); i++) {
                            GetPoManagerMessages4C.Advise adviseTmp = messages4C.poManagerMessages.advise.get(i);
                            if (!TextUtils.isEmpty(adviseTmp.title)) {
                                FundManager fundManagerTmp = new FundManager();
                                fundManagerTmp.setDate(adviseTmp.datetime);
                                fundManagerTmp.setCategory(2);
                                fundManagerTmp.setCategoryName("专家意见");
                                // Only the advice detail text and link are carried over, with the
                                // detail shown as the expert-opinion title.
                                fundManagerTmp.setExpertOpinionTitle(adviseTmp.detail);
                                fundManagerTmp.setUrl(adviseTmp.url);
                                fundManager.addData(fundManagerTmp);
                            }
                        }
                    }
                    if (null != messages4C.poManagerMessages.invest) {
                        for (int i = 0; i < messages4C.poManagerMessages.invest.size(); i++) {
                            GetPoManagerMessages4C.Invest investTmp = messages4C.poManagerMessages.invest.get(i);
                            // Education scenes become category 3 and wish scenes category 5, both
                            // carrying the portfolio code; a titled entry matching neither scene
                            // adds nothing to the feed.
                            if (!TextUtils.isEmpty(investTmp.title)) {
                                // 这里的code 表示那个组合的code
                                String code = investTmp.poCode;
                                // 判断是否是 投教的 场景
                                if (investTmp.isEduScence()) {
                                    FundManager fundManagerTmp = new FundManager();
                                    fundManagerTmp.setSceneType(investTmp.sceneType);
                                    fundManagerTmp.setPoCode(code);

                                    fundManagerTmp.setDate(investTmp.datetime);
                                    fundManagerTmp.setCategory(3);
                                    // Unlike the other categories, the category name here is the
                                    // entry's own title rather than fixed text.
                                    fundManagerTmp.setCategoryName(investTmp.title);
                                    // The status name always gets a fixed "（100%）" suffix,
                                    // whatever the status is.
                                    fundManagerTmp.setEduTitle(investTmp.status.name + "（100%）");
                                    fundManagerTmp.setEduDateName(investTmp.targetDate.name);
                                    fundManagerTmp.setEduDate(investTmp.targetDate.value);
                                    fundManagerTmp.setUrl(investTmp.url);
                                    fundManager.addData(fundManagerTmp);
                                } else if (investTmp.isWishScence()) {
                                    FundManager fundManagerTmp = new FundManager();
                                    fundManagerTmp.setSceneType(investTmp.sceneType);
                                    fundManagerTmp.setPoCode(code);

                                    fundManagerTmp.setDate(investTmp.datetime);
                                    // Mirrors the education branch field for field, but writes to
                                    // the wish setters and uses category 5.
                                    fundManagerTmp.setCategory(5);
                                    fundManagerTmp.setCategoryName(investTmp.title);
                                    fundManagerTmp.setWishTitle(investTmp.status.name + "（100%）");
                                    fundManagerTmp.setWishDateName(investTmp.targetDate.name);
                                    fundManagerTmp.setWishDate(investTmp.targetDate.value);
                                    fundManagerTmp.setUrl(investTmp.url);
                                    fundManager.addData(fundManagerTmp);
                                }
                            }
                        }
                    }

                }
                // onReset precedes showData, the same order submitAdjust uses on success.
                view.onReset();
                view.showData(fundManager);
            }
        });
    }

    /**
     * reqJson is posted unchanged, and onReset is called on both success and error after the
     * progress message shown here.
     */
    public void submitAdjust(String reqJson) {
        view.showProgress("提交调仓请求...");
        ApiService.getInstance().adjustPo(reqJson).enqueue(new ApiCallback(AdjustPo1_6.class) {
            @Override
            public void onSuccess(Object result) {
                AdjustPo1_6 adjustPo1_6 = (AdjustPo1_6) result;
                handleResponse(adjustPo1_6);
            }

            private void handleResponse(AdjustPo1_6 adjustPo1_6) {
                view.onReset();
                view.showData(adjustPo1_6);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                view.onReset();
                // Passes the error code along with the message, as loadPoManagerMessages does.
                view.showResult(errorCode, errorMessage);
            }

        });
    }

    public PoManagerPresenter(Context context, ResetView view) {
        super(context, view);
    }
}
