/*
 * Holds a fund-detail response in four parts: base quote data, trading notice with fee tiers,
 * summary facts and a page path. The nested classes are inner classes of FundDetail. Their getters
 * turn raw server strings into display text, substituting defaults for empty values. The fee-tier
 * getName and getValue methods build each row's label and rate.
 */
package com.talneren.colorfulfund.data.model.fund;

import android.text.TextUtils;

import com.talneren.colorfulfund.data.ZRApiInit;
import com.talneren.colorfulfund.support.AppInfo;
import com.talneren.colorfulfund.support.AppUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class FundDetail implements Serializable {

    public FundBase fundBase;
    public String path = "";
    public TradeNotice tradeNotice;
    public FundSummary fundSummary;

    /**
     * Builds an absolute page URL from the API host and AppInfo.buildUrl applied to path, which
     * defaults to "".
     */
    public String getPath() {
        return ZRApiInit.getInstance().getHost()
                + AppInfo.buildUrl(path);
    }

    public class FundBase implements Serializable {
        public String fundName = "";
        public String latestnet = "";
        public Long tradeDate = 0l;
        public String dailytrading = "";
        public String risklevel = "";

        public String getFundName(String name) {
            // Falls back to the caller's name when the server sent an empty fund name.
            return !TextUtils.isEmpty(fundName) ? fundName : name;
        }

        public String getDailytrading() {
            // Scales the fraction by 100 before formatting; e.g. "0.015" becomes 1.5 passed to
            // AppUtils.formatAmount. Empty input returns "".
            return TextUtils.isEmpty(dailytrading) ? "" : AppUtils.formatAmount(Double.valueOf(dailytrading) * 100);
        }

        @Override
        public String toString() {
            return "FundBase{" +
                    "dailytrading='" + dailytrading + '\'' +
                    ", fundName='" + fundName + '\'' +
                    ", latestnet='" + latestnet + '\'' +
                    ", tradeDate=" + tradeDate +
                    ", risklevel='" + risklevel + '\'' +
                    '}';
        }
    }

    public class TradeNotice implements Serializable {
        public String chargingmethods = "";
        public String purchaseamount = "";
        public String redemptionarrivaltime = "";
        public String minimumredemptionofshares = "";
        public List<Purchaserates> purchaserates;
        public List<Redemptionrates> redemptionrates;

        @Override
        public String toString() {
            return "TradeNotice{" +
                    "chargingmethods='" + chargingmethods + '\'' +
                    ", purchaseamount='" + purchaseamount + '\'' +
                    ", redemptionarrivaltime='" + redemptionarrivaltime + '\'' +
                    ", minimumredemptionofshares='" + minimumredemptionofshares + '\'' +
                    ", purchaserates=" + purchaserates +
                    ", redemptionrates=" + redemptionrates +
                    '}';
        }
    }

    public class Purchaserates implements Serializable {
        public String lowerLimit = "";
        public String upperLimit = "";
        public String fixedFee = "";

        /**
         * Turns a fee band into a label in units of 万. For example, lower "500000" and upper
         * "1000000" give 50 and 100, producing "50万元至100万元". With lower "1000000" and upper "INF",
         * upper becomes -1 and the result is "100万元以上". Integer division truncates, so "15000"
         * counts as 1.
         */
        public String getName() {
            int lower = 0;
            int upper = 0;
            // An empty or "INF" lower bound stays 0, as does one that fails to parse.
            if (!TextUtils.isEmpty(lowerLimit) && !lowerLimit.equals("INF")) {
                try {
                    lower = Integer.parseInt(lowerLimit) / 10000;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // An empty or "INF" upper bound becomes the -1 sentinel that selects the open-ended
            // "以上" wording below; an unparsable one stays 0.
            if (!TextUtils.isEmpty(upperLimit) && !upperLimit.equals("INF")) {
                try {
                    upper = Integer.parseInt(upperLimit) / 10000;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // no upper limit
                upper = -1;
            }

            StringBuilder sb = new StringBuilder();
            sb.append(lower)
                    .append(upper == -1 ? "" : "万元至")
                    .append(upper == -1 ? "" : upper)
                    .append(upper == -1 ? "万元以上" : "万元");
            return sb.toString();
        }

        public String getValue() {
            // Values above 99 are shown as a flat amount in 元 via AppUtils.toPlainString2, e.g.
            // "1000" gives that text plus "元". Smaller values are a percentage, e.g. "1.5" gives
            // "1.5%".
            double value = TextUtils.isEmpty(fixedFee) ? 0 : Double.parseDouble(fixedFee);
            return value > 99 ? AppUtils.toPlainString2(fixedFee) + "元" : fixedFee + "%";
        }

        @Override
        public String toString() {
            return "AllotRate{" +
                    "lowerLimit='" + lowerLimit + '\'' +
                    ", upperLimit='" + upperLimit + '\'' +
                    ", fixedFee='" + fixedFee + '\'' +
                    '}';
        }
    }

    public class Redemptionrates implements Serializable {
        public String lowerLimit = "";
        public String upperLimit = "";
        public String fixedFee = "";

        /**
         * Builds a holding-period label: lower "7" and upper "30" give "持有7－30天"; lower "730" and
         * upper "INF" give "持有730天以上".
         */
        public String getName() {
            StringBuilder sb = new StringBuilder();
            sb.append("持有");
            if (upperLimit.equals("INF")) {
                sb.append(lowerLimit).append("天以上");
            } else {
                sb.append(lowerLimit).append("－").append(upperLimit).append("天");
            }
            return sb.toString();
        }

        /**
         * Compares the fee with zero numerically, so "0" and "0.00" both give "0元". A positive fee
         * such as "0.5" gives "0.5%", and a negative one leaves the result "".
         */
        public String getValue() {
            String value = "";
            BigDecimal bigDecimal = new BigDecimal(fixedFee);
            int compareValue = bigDecimal.compareTo(new BigDecimal(0));

            if (compareValue == 0) {
                value = "0元";
            } else if (compareValue > 0) {
                value = fixedFee + "%";
            }

            return value;
        }

        @Override
        public String toString() {
            return "RedeemRate{" +
                    "lowerLimit='" + lowerLimit + '\'' +
                    ", upperLimit='" + upperLimit + '\'' +
                    ", fixedFee='" + fixedFee + '\'' +
                    '}';
        }
    }

    public class FundSummary implements Serializable {
        public String fundCode = "";
        public String fundFullName = "";
        public String currentScale = "";
        public String level = "";
        public String fundcompany = "";
        public String fundmanager = "";
        public String fundtype = "";
        public String risklevel = "";
        public String bywayofdividend = "";
        public String managementfee = "";
        public String hostingrates = "";
        public long established;
        public String netassetvalue = "";
        public String fundcustodian = "";
        public String operatingperiod = "";

        public String getFundCode(String code) {
            // Falls back to the caller's code when the server sent an empty fund code.
            return !TextUtils.isEmpty(fundCode) ? fundCode : code;
        }

        public String getCurrentScale() {
            return AppUtils.nullToEmpty(currentScale);
        }

        public String getLevel() {
            // Writes the "0星" default back into the field, so toString and later reads also see
            // it.
            if (TextUtils.isEmpty(level)) {
                level = "0星";
            }
            return level;
        }

        public String getRiskLevel() {
            // Like getLevel, stores the "0星" default into risklevel itself.
            if (TextUtils.isEmpty(risklevel)) {
                risklevel = "0星";
            }
            return risklevel;
        }

        public String getFormatEstablished() {
            // Zero or negative timestamps give "" instead of a formatted yyyy-MM-dd date.
            return established > 0 ? AppUtils.formatTime(established,
                    "yyyy-MM-dd") : "";
        }

        public String getNetAssetValue() {
            // The 亿元 unit is only appended to a real value; the empty case returns bare "0.00".
            return TextUtils.isEmpty(netassetvalue) ? "0.00" : netassetvalue + "亿元";
        }

        public String getOperatingperiod() {
            return TextUtils.isEmpty(operatingperiod) ? "0" : operatingperiod;
        }

        @Override
        public String toString() {
            return "FundSummary{" +
                    "bywayofdividend='" + bywayofdividend + '\'' +
                    ", fundCode='" + fundCode + '\'' +
                    ", fundFullName='" + fundFullName + '\'' +
                    ", currentScale='" + currentScale + '\'' +
                    ", level='" + level + '\'' +
                    ", fundcompany='" + fundcompany + '\'' +
                    ", fundmanager='" + fundmanager + '\'' +
                    ", fundtype='" + fundtype + '\'' +
                    ", risklevel='" + risklevel + '\'' +
                    ", managementfee='" + managementfee + '\'' +
                    ", hostingrates='" + hostingrates + '\'' +
                    ", established=" + established +
                    ", netassetvalue='" + netassetvalue + '\'' +
                    ", fundcustodian='" + fundcustodian + '\'' +
                    ", operatingperiod='" + operatingperiod + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "FundDetail{" +
                "fundBase=" + fundBase +
                ", path='" + path + '\'' +
                ", tradeNotice=" + tradeNotice +
                ", fundSummary=" + fundSummary +
                '}';
    }
}
