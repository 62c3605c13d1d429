/*
 * Describes one fund's detail page in four parts: a path, base quote data, a trading notice with
 * fee tiers, and a summary of scale, company, manager and fees. Purchase tiers and redemption
 * tiers share one shape.
 */
package com.talneren.colorfulfund.data.response.funddetail;

import com.talneren.colorfulfund.data.response.BaseResponse;

import java.util.List;

public class GetFundDetails4C extends BaseResponse {

    public FundDetails fundDetails;

    public static class FundDetails {
        public String path;
        public FundBase fundBase;
        public TradeNotice tradeNotice;
        public FundSummary fundSummary;
    }

    public static class FundBase {
        public String fundName, dailytrading, latestnet, risklevel;
        /**
         * tradeDate and established are epoch-millisecond longs, while every other value in these
         * classes is text.
         */
        public long tradeDate;
    }

    public static class TradeNotice {
        public String chargingmethods, minimumredemptionofshares, purchaseamount, redemptionarrivaltime;
        public List<Purchaserates> purchaserates;
        public List<Redemptionrates> redemptionrates;
    }

    public static class FundSummary {
        public String fundCode, fundFullName, currentScale, fundcompany, fundmanager, fundtype, level;
        public String bywayofdividend, managementfee, hostingrates, fundcustodian;
        public long established;
    }

    public static class Purchaserates {
        /**
         * Each tier is a lower bound and an upper bound with a fixed fee, all held as strings.
         */
        public String lowerLimit, upperLimit, fixedFee;
    }

    /**
     * Adds no fields; being a separate type keeps redemption tiers distinct from purchase tiers
     * while reusing the same bounds and fee.
     */
    public static class Redemptionrates extends Purchaserates {
    }
}
