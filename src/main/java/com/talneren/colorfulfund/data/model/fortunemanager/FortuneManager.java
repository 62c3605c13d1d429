/*
 * Holds a portfolio manager's detail sections: adjustment history, yield, earnings, drawdown and
 * net-value charts, each an inner class whose public fields start empty and whose getters turn raw
 * strings into display text. Fraction strings such as 0.123 are multiplied by 100 and passed to
 * AppUtils.formatAmount, with a fixed zero string when the field is empty. Chart paths are stored
 * relative and get the host from ZRApiInit prepended on read. Every section type is an inner
 * (non-static) class, so each instance is bound to some enclosing FortuneManager.
 */
package com.talneren.colorfulfund.data.model.fortunemanager;

import android.text.TextUtils;

import com.talneren.colorfulfund.data.ZRApiInit;
import com.talneren.colorfulfund.data.model.fund.FundPoInfo;
import com.talneren.colorfulfund.support.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FortuneManager implements Serializable {
    /**
     * One row of the net-value table: a timestamp, the net value and the daily change, kept raw
     * and formatted only when read.
     */
    public class PoNavData implements Serializable {
        /**
         * 格式: 时间
         */
        public long date = 0L;
        /**
         * 格式: 1.1111
         */
        public String poNav = "";
        /**
         * 格式: 基准正数或者负数
         */
        public String dailyPercentChange = "";

        /**
         * With the default 0L this still formats that timestamp through AppUtils.formatTime; it
         * does not return an empty string.
         */
        public String getFormatDate() {
            String formatDate = AppUtils.formatTime(date, "yyyy-MM-dd");
            return formatDate;
        }
    }

    /**
     * Net-value table: poNavTitle carries the comma-separated column headings and poNavDataList
     * the rows.
     */
    public class PoNavInfo implements Serializable {
        /**
         * 格式:日期,净值
         */
        public String poNavTitle;
        public List<PoNavData> poNavDataList = new ArrayList<>();

        public String[] getNavTitle() {
            // For the documented "日期,净值" format the split gives two headings, in the same order as
            // the values in each row.
            String[] tiles = poNavTitle.split(",");
            return tiles;
        }
    }

    /**
     * Net-value tab: a tab label, a relative chart image path and the table behind it.
     */
    public class PoNavChat implements Serializable {
        public String tabTitle = "";
        /**
         * 图片地址
         */
        public String poNavChartPath = "";
        /**
         * PoNavInfo is an inner class and needs an outer instance, so a separate FortuneManager is
         * built just to host it, not the one that owns this PoNavChat.
         */
        public PoNavInfo poNavInfo = new FortuneManager().new PoNavInfo();

        public String getPoNavChartPath() {
            // Plain concatenation adds no separator, so the stored path must fit directly after
            // the host string; an empty path yields the bare host.
            return ZRApiInit.getInstance().getHost() + poNavChartPath;
        }
    }

    /**
     * Drawdown tab holding the chart path, a label and the headline drawdown fraction.
     */
    public class FundsDeclineChart implements Serializable {
        /**
         * 最大回撤率图表
         */
        public String maxRetracementChartPath = "";

        /**
         * 组合最大回撤率
         */
        public String tabTitle = "";

        /**
         * 缺省值: 0. 格式: 0.123 (最大回撤)注意原值是负数，显示的时候取绝对值
         */
        public String titleValue = "";

        /**
         * "-0.123" becomes about 12.3 before AppUtils.formatAmount; empty gives "0.00", and a
         * non-numeric string makes Double.parseDouble throw NumberFormatException.
         */
        public String getTitleValue() {
            return !TextUtils.isEmpty(titleValue) ?
                    AppUtils.formatAmount(Math.abs(Double.parseDouble(titleValue)) * 100) : "0.00";
        }

        public String getMaxRetracementChartPath() {
            // Same host prefixing as the other chart path getters.
            return ZRApiInit.getInstance().getHost() + maxRetracementChartPath;
        }

        @Override
        public String toString() {
            return "FundsDeclineChart{" +
                    "maxRetracementChartPath='" + maxRetracementChartPath + '\'' +
                    ", tabTitle='" + tabTitle + '\'' +
                    ", titleValue='" + titleValue + '\'' +
                    '}';
        }
    }

    /**
     * Yield tab: excess yield, market-outperformance ratio, chart path and the recent-years table.
     */
    public class YieldRate implements Serializable {
        /**
         * Starts null, unlike recentNyearYields, which gets a default instance.
         */
        public ExcessYields excessYields;
        public String outperformMarket = "";
        /**
         * 图片地址
         */
        public String yieldRateChartPath = "";
        /**
         * 表格数据
         */
        public RecentNyearYields recentNyearYields = new FortuneManager().new RecentNyearYields();

        /**
         * "0.85" is scaled to 85, formatted, given a % and placed into the outperform sentence;
         * empty input falls back to the literal 0.00%.
         */
        public String getOutperformMarket() {
            String market = String.format("跑赢全市场%s的基金", !TextUtils.isEmpty(outperformMarket) ?
                    AppUtils.formatAmount(Double.parseDouble(outperformMarket) * 100) + "%" : "0.00%");
            return market;
        }


        public String getYieldRateChartPath() {
            return ZRApiInit.getInstance().getHost() + yieldRateChartPath;
        }

        @Override
        public String toString() {
            return "YieldRate{" +
                    "excessYields=" + excessYields +
                    ", outperformMarket='" + outperformMarket + '\'' +
                    ", yieldRateChartPath='" + yieldRateChartPath + '\'' +
                    ", recentNyearYields=" + recentNyearYields +
                    '}';
        }
    }

    /**
     * Excess-yield figure with its title, all kept as raw strings.
     */
    public class ExcessYields implements Serializable {
        public String title = "";
        /**
         * 缺省值: 0. 格式: 0.123
         */
        public String titleValue = "";
        public String excessYields = "";

        public String getExcessYields() {
            // Scales by 100 but adds no % sign: "0.0456" becomes 4.56 before formatting; empty
            // gives "0.00".
            String yields = !TextUtils.isEmpty(excessYields) ?
                    AppUtils.formatAmount(Double.parseDouble(excessYields) * 100) : "0.00";
            return yields;
        }

        @Override
        public String toString() {
            return "ExcessYields{" +
                    "title='" + title + '\'' +
                    ", titleValue='" + titleValue + '\'' +
                    ", excessYields='" + excessYields + '\'' +
                    '}';
        }
    }

    /**
     * Recent-years yield row used as the table inside YieldRate.
     */
    public class RecentNyearYields implements Serializable {
        public String title = "";
        /**
         * 缺省值: 0. 格式: 0.123
         */
        public String titleValue = "";
        /**
         * 缺省值: 0. 格式: 0.123
         */
        public String recentNyearYields = "";

        /**
         * Same scaling as ExcessYields: "0.2" becomes 20 before formatting, empty gives "0.00".
         */
        public String getRecentNyearYields() {
            String yields = !TextUtils.isEmpty(recentNyearYields) ?
                    AppUtils.formatAmount(Double.parseDouble(recentNyearYields) * 100) : "0.00";
            return yields;
        }

        @Override
        public String toString() {
            return "RecentNyearYields{" +
                    "title='" + title + '\'' +
                    ", titleValue='" + titleValue + '\'' +
                    ", recentNyearYields='" + recentNyearYields + '\'' +
                    '}';
        }
    }

    /**
     * Earnings tab whose titleValue holds a range of fractions separated by ~.
     */
    public class EarningsChart implements Serializable {
        /**
         * 组合收益率
         */
        public String tabTitle = "";
        /**
         * 标题取值
         */
        public String titleValue = "";
        /**
         * 图片地址
         */
        public String earningsAndRankingChartPath = "";

        /**
         * Formats each end of the range separately: "0.05~0.12" splits into 0.05 and 0.12, each
         * becomes 5 and 12 after scaling and formatting, and they are rejoined with ~; empty input
         * gives "0.00~0.00".
         */
        public String getTitleValue() {
            String title = "";
            if (!TextUtils.isEmpty(titleValue)) {
                String[] values = titleValue.split("~");
                StringBuffer sb = new StringBuffer();
                for (String value : values) {
                    sb.append(AppUtils.formatAmount(Double.parseDouble(value) * 100) + "~");
                }
                // Every value is appended with a trailing ~, so the last character is cut; if the
                // buffer holds one character or none, as when the input is only "~" and split
                // returns no parts, the default range is used.
                title = sb.toString().length() > 1 ? sb.toString()
                        .substring(0, sb.toString().length() - 1) : "0.00~0.00";
            } else {
                title = "0.00~0.00";
            }
            return title;
        }

        public String getEarningsAndRankingChartPath() {
            return ZRApiInit.getInstance().getHost() + earningsAndRankingChartPath;
        }

        @Override
        public String toString() {
            return "EarningsChart{" +
                    "tabTitle='" + tabTitle + '\'' +
                    ", titleValue='" + titleValue + '\'' +
                    ", earningsAndRankingChartPath='" + earningsAndRankingChartPath + '\'' +
                    '}';
        }
    }

    /**
     * Adjustment-history tab with a count shown at the top, a chart path and a detail table.
     */
    public class AdjustDetailChart implements Serializable {
        /**
         * 调整详情或者调仓详情
         */
        public String tabTitle = "";
        /**
         * 顶部显示的数值
         */
        public String titleValue = "";
        /**
         * 调仓详情图标
         */
        public String adjustDetailInfoChartPath = "";
        /**
         * Like PoNavChat's table, this inner instance is hosted by a freshly built FortuneManager.
         */
        public AdjustDetailInfo adjustDetailInfo = new FortuneManager().new AdjustDetailInfo();

        public String getTitleValue() {
            // Strips the 次 suffix, so "12次" becomes "12"; empty gives "0". Nothing is parsed, so
            // other text passes through unchanged.
            String title = TextUtils.isEmpty(titleValue) ? "0" : titleValue.replace("次", "");
            return title;
        }

        public String getAdjustDetailInfoChartPath() {
            return ZRApiInit.getInstance().getHost() + adjustDetailInfoChartPath;
        }

        @Override
        public String toString() {
            return "AdjustDetailChart{" +
                    "tabTitle='" + tabTitle + '\'' +
                    ", titleValue='" + titleValue + '\'' +
                    ", adjustDetailInfoChartPath='" + adjustDetailInfoChartPath + '\'' +
                    ", adjustDetailInfo=" + adjustDetailInfo +
                    '}';
        }
    }

    /**
     * Table behind AdjustDetailChart: comma-separated headings plus the rows.
     */
    public class AdjustDetailInfo implements Serializable {
        public String adjustTitle = "";

        public List<AdjustDetailData> adjustDetailData = new ArrayList<>();

        public String[] getAdjustTitle() {
            // With the default empty adjustTitle this returns a one-element array holding an empty
            // string, not an empty array.
            String[] tiles = adjustTitle.split(",");
            return tiles;
        }

        @Override
        public String toString() {
            return "AdjustDetailInfo{" +
                    "adjustTitle='" + adjustTitle + '\'' +
                    ", adjustDetailData=" + adjustDetailData +
                    '}';
        }
    }

    /**
     * One adjustment row: date, operation, fund details, percentage and the hs300Yield change
     * string.
     */
    public class AdjustDetailData implements Serializable {
        public long date = 0L;
        /**
         * 格式:建仓,调仓,清仓
         */
        public String operation = "";
        public String sustain = "";
        public String hs300Yield = "";
        public String url = "";
        public String fundCode = "";
        public String fundName = "";
        public String poPercentage = "";

        public String getFormatDate() {
            String formatDate = AppUtils.formatTime(date, "yyyy-MM-dd");
            return formatDate;
        }

        /**
         * "0.0523" becomes 5.23, is formatted, gets a + because it is positive, then a %; zero
         * gets no sign, and negatives keep whatever sign formatAmount emits; empty gives "0.00%".
         */
        public String getHs300Yield() {

            String yield = "";
            if (!TextUtils.isEmpty(hs300Yield)) {
                double value = Double.parseDouble(hs300Yield) * 100;
                String amoutStr = AppUtils.formatAmount(value);
                if (value > 0) {
                    amoutStr = "+" + amoutStr;
                }

                yield = amoutStr + "%";
            } else {
                yield = "0.00%";
            }

            return yield;
        }

        /**
         * True exactly when getHs300Yield takes its formatted branch instead of the 0.00%
         * fallback.
         */
        public boolean isHasData() {
            return !TextUtils.isEmpty(hs300Yield);
        }

        /**
         * Checks the raw string for a minus sign without parsing it, so "-0.01" counts as down
         * while "0" and "0.02" do not.
         */
        public boolean isDown() {
            return hs300Yield.contains("-");
        }


        @Override
        public String toString() {
            return "AdjustDetailData{" +
                    "date='" + date + '\'' +
                    ", operation='" + operation + '\'' +
                    ", sustain='" + sustain + '\'' +
                    ", hs300Yield='" + hs300Yield + '\'' +
                    '}';
        }
    }

    /**
     * 调仓历史 或 调整详情
     */
    public AdjustDetailChart adjustDetailChart;

    /**
     * 组合经理操作清单
     */
    public List<FortuneManager> wealthHousekeeperDetailInfo = new
            ArrayList<FortuneManager>();

    /**
     * 组合经理信息
     */
    public FundPoInfo fundPoInfo = new FundPoInfo();

    /**
     * 收益率信息
     */
    public YieldRate yieldRate;

    /**
     * 组合收益率
     */
    public EarningsChart earningsChart;

    /**
     * 组合回撤率
     */
    public FundsDeclineChart fundsDeclineChart;
    /**
     * 组合净值
     */
    public PoNavChat poNavChat;

    @Override
    public String toString() {
        return "FortuneMgrMsg{" +
                "adjustDetailChart=" + adjustDetailChart +
                ", wealthHousekeeperDetailInfo=" + wealthHousekeeperDetailInfo +
                ", fundPoInfo=" + fundPoInfo +
                ", yieldRate=" + yieldRate +
                ", earningsChart=" + earningsChart +
                ", fundsDeclineChart=" + fundsDeclineChart +
                '}';
    }
}
