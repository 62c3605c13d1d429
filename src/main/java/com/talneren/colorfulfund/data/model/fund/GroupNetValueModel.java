/*
 * Holds one net-value entry and formats a daily change rate for display.
 */
package com.talneren.colorfulfund.data.model.fund;

public class GroupNetValueModel
{
    public String netValue;
    public long    adjustTime;
    public String dayUpDown;

    /**
     * 每日涨幅（百分比格式）
     * 正数，展示“+涨幅%”
     * 负数，展示“-跌幅%”
     */
    public String formatDailyPercentChange(String rate)
    {
        String rateText = "0.00";

        try
        {
            // Non-negative rates get a leading + and every rate gets a trailing %, so "1.2"
            // becomes "+1.2%" and "-0.5" becomes "-0.5%". Null or unparseable input returns "0.00"
            // with no %.
            rateText = Double.parseDouble(rate) >= 0 ? "+" + rate + "%" : rate + "%";
        }
        catch (Exception e)
        {

        }

        return rateText;
    }

}
