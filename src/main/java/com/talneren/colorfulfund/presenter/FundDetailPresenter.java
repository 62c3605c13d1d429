/*
 * Fetches a fund's details by code and copies the response into a FundDetail view model for a
 * ScanView. The success callback builds three parts in turn: the base quote data, the trading
 * notice with its purchase and redemption fee tiers, and the fund summary. It attaches each part
 * to the one FundDetail sent to showData. On failure the server message goes to showError.
 */
package com.talneren.colorfulfund.presenter;

import android.content.Context;

import com.talneren.colorfulfund.data.model.fund.FundDetail;
import com.talneren.colorfulfund.data.response.funddetail.GetFundDetails4C;
import com.talneren.colorfulfund.network.ApiCallback;
import com.talneren.colorfulfund.network.ApiService;
import com.talneren.colorfulfund.view2.ScanView;

import java.util.ArrayList;

/**
 * 功能：基金详情的Presenter
 */
public class FundDetailPresenter extends BasePresenter<ScanView> {

    public FundDetailPresenter(Context context, ScanView view) {
        super(context, view);
    }

    /**
     * 获取基金详情
     *
     * @param fundCode 基金代码
     */
    public void loadFundDetail(String fundCode) {
        ApiService.getInstance().getFundDetails(fundCode).enqueue(new ApiCallback<GetFundDetails4C>(GetFundDetails4C.class) {
            @Override
            public void onSuccess(GetFundDetails4C result) {

                FundDetail fundDetail = new FundDetail();
                // Only path is copied from the top level; every other field lives in the nested
                // sections below.
                fundDetail.path = result.fundDetails.path;

                FundDetail baseOwner = new FundDetail();
                // FundBase and the other nested types are inner classes, so each needs an
                // enclosing FundDetail instance. The *Owner instances exist only to serve that
                // role and never reach the view.
                FundDetail.FundBase fundBase = baseOwner.new FundBase();
                fundBase.fundName = result.fundDetails.fundBase.fundName;
                fundBase.dailytrading = result.fundDetails.fundBase.dailytrading;
                fundBase.tradeDate = result.fundDetails.fundBase.tradeDate;
                fundBase.latestnet = result.fundDetails.fundBase.latestnet;
                fundBase.risklevel = result.fundDetails.fundBase.risklevel;
                fundBase.fundName = result.fundDetails.fundBase.fundName;
                fundDetail.fundBase = fundBase;

                FundDetail noticeOwner = new FundDetail();
                // The trade notice copies four scalar fields, then builds both fee tier lists from
                // new empty lists.
                FundDetail.TradeNotice tradeNotice = noticeOwner.new TradeNotice();
                tradeNotice.chargingmethods = result.fundDetails.tradeNotice.chargingmethods;
                tradeNotice.minimumredemptionofshares = result.fundDetails.tradeNotice.minimumredemptionofshares;
                tradeNotice.purchaseamount = result.fundDetails.tradeNotice.purchaseamount;
                tradeNotice.redemptionarrivaltime = result.fundDetails.tradeNotice.redemptionarrivaltime;
                tradeNotice.purchaserates = new ArrayList<>();

                // Purchase tiers are copied in server order with their lower limit, upper limit
                // and fixed fee. The list is read with size and get, so the response must include
                // it.
                for (int i = 0; i < result.fundDetails.tradeNotice.purchaserates.size(); i++) {
                    GetFundDetails4C.Purchaserates purchaserate = result.fundDetails.tradeNotice.purchaserates.get(i);

                    FundDetail purchaseOwner = new FundDetail();
                    FundDetail.Purchaserates fundPurchaserates = purchaseOwner.new Purchaserates();
                    fundPurchaserates.lowerLimit = purchaserate.lowerLimit;
                    fundPurchaserates.upperLimit = purchaserate.upperLimit;
                    fundPurchaserates.fixedFee = purchaserate.fixedFee;
                    tradeNotice.purchaserates.add(fundPurchaserates);
                }
                tradeNotice.redemptionrates = new ArrayList<>();

                // Redemption tiers are mapped the same way as purchase tiers, each with its own
                // owner instance.
                for (int j = 0; j < result.fundDetails.tradeNotice.redemptionrates.size(); j++) {
                    GetFundDetails4C.Redemptionrates redemptionrates = result.fundDetails.tradeNotice.redemptionrates.get(j);
                    FundDetail redemptionOwner = new FundDetail();
                    FundDetail.Redemptionrates fundRedemptionrates = redemptionOwner.new Redemptionrates();
                    fundRedemptionrates.lowerLimit = redemptionrates.lowerLimit;
                    fundRedemptionrates.upperLimit = redemptionrates.upperLimit;
                    fundRedemptionrates.fixedFee = redemptionrates.fixedFee;
                    tradeNotice.redemptionrates.add(fundRedemptionrates);
                }
                fundDetail.tradeNotice = tradeNotice;

                FundDetail summaryOwner = new FundDetail();
                FundDetail.FundSummary fundSummary = summaryOwner.new FundSummary();
                fundSummary.fundCode = result.fundDetails.fundSummary.fundCode;
                fundSummary.fundFullName = result.fundDetails.fundSummary.fundFullName;
                fundSummary.currentScale = result.fundDetails.fundSummary.currentScale;
                fundSummary.fundcompany = result.fundDetails.fundSummary.fundcompany;
                fundSummary.fundmanager = result.fundDetails.fundSummary.fundmanager;
                fundSummary.fundtype = result.fundDetails.fundSummary.fundtype;
                // The summary's risklevel is filled from the response field named level.
                fundSummary.risklevel = result.fundDetails.fundSummary.level;
                fundSummary.bywayofdividend = result.fundDetails.fundSummary.bywayofdividend;
                fundSummary.managementfee = result.fundDetails.fundSummary.managementfee;
                fundSummary.hostingrates = result.fundDetails.fundSummary.hostingrates;
                fundSummary.established = result.fundDetails.fundSummary.established;
                fundSummary.fundcustodian = result.fundDetails.fundSummary.fundcustodian;

                fundDetail.fundSummary = fundSummary;
                // showLoading comes before showData on the success path only; the error path calls
                // showError alone.
                view.showLoading();
                view.showData(fundDetail);
            }

            @Override
            public void onError(String code, String message) {
                view.showError(message);
            }
        });
    }

}
