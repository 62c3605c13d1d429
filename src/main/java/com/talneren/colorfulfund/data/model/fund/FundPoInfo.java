/*
 * Holds a fund or portfolio purchase payload whose amounts arrive as strings, and turns them into
 * numbers and display text for buying and fixed-investment limits. Each numeric getter parses one
 * string field, treating an empty or null value as 0. The limit methods pass those results to
 * getMaxAmount, which caps the fund's own limit by a payment method's per-transaction limit.
 * Index-based variants read the entry at that position in userPayments or duoCaiPayments, so the
 * index must be valid for the chosen list.
 */
package com.talneren.colorfulfund.data.model.fund;

import android.text.TextUtils;

import com.talneren.colorfulfund.support.AppUtils;
import com.talneren.colorfulfund.support.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FundPoInfo implements Serializable
{
    public BankInfo bankInfo = new BankInfo();

    public PoBase poBase = new PoBase();

    public String fundCode = "";
    public String fundName = "";
    /**
     * Same text that calPoPercentTotalAmount returns when it has nothing to multiply.
     */
    public String totalAmount = "0.00元";

    public String minFixedAmount = "";
    public String maxFixedAmount = "";

    public String poPercentage = "";
    public String maxBuyAmount = "";
    public String minBuyAmount = "";

    public List<FundPoInfo> datas = new ArrayList<FundPoInfo>();
    public PaymentBankInfo paymentBankInfo = new PaymentBankInfo();

    //银行卡列表
    public List<UserBankCard> userPayments = new ArrayList<UserBankCard>();

    //多彩卡列表
    public List<DuoCaiCard> duoCaiPayments = new ArrayList<DuoCaiCard>();

    public String riskLevel;

    public String maxRapidPayAmountPerTxn;

    /**
     * Multiplies the total by the average net value, formats the product with
     * AppUtils.formatGroupedAmount and appends 元. An empty total or a return of exactly "0" gives
     * "0.00元" without parsing anything. Example: "1000" and "1.05" give the grouped form of 1050
     * plus 元. Only the literal "0" short-circuits, so "0.00" is parsed and multiplied, which
     * yields a formatted 0.
     */
    public String calPoPercentTotalAmount(String amountTotal, String averageNetValueReturn)
    {
        String percentAmount = "0.00元";

        if (TextUtils.isEmpty(amountTotal) || averageNetValueReturn.equals("0"))
            return percentAmount;

        double amount = Double.parseDouble(amountTotal);

        if (!averageNetValueReturn.equals("0"))
        {
            double averageNetValue = Double.parseDouble(averageNetValueReturn);

            percentAmount = AppUtils.formatGroupedAmount(amount * averageNetValue) + "元";
        }

        return percentAmount;
    }

    /**
     * poPercentage holds a fraction: "0.35" becomes 35 before AppUtils.formatAmount, and then "%"
     * is appended. An empty value shows "-%".
     */
    public String getPoPercentage()
    {
        String percentage = "-%";

        if (!TextUtils.isEmpty(poPercentage))
        {
            double number = Double.parseDouble(poPercentage) * 100;

            percentage = AppUtils.formatAmount(number) + "%";
        }

        return percentage;
    }

    /**
     * Returns 0 for an empty or null field; the no-argument getters below follow the same rule for
     * their own fields.
     */
    public double getDoubleMinFixedAmount()
    {
        double minFixedAmountValue = 0;

        if (!TextUtils.isEmpty(minFixedAmount))
        {
            minFixedAmountValue = Double.parseDouble(minFixedAmount);
        }

        return minFixedAmountValue;
    }

    public double getDoubleMaxFixedAmount()
    {
        double maxFixedAmountValue = 0;

        if (!TextUtils.isEmpty(maxFixedAmount))
        {
            maxFixedAmountValue = Double.parseDouble(maxFixedAmount);
        }

        return maxFixedAmountValue;
    }

    public double getDoubleMinBuyAmount()
    {
        double minBuyAmountValue = 0;

        if (!TextUtils.isEmpty(minBuyAmount))
        {
            minBuyAmountValue = Double.parseDouble(minBuyAmount);
        }

        return minBuyAmountValue;
    }

    public double getDoubleMaxBuyAmount()
    {
        double maxBuyAmountValue = 0;

        if (!TextUtils.isEmpty(maxBuyAmount))
        {
            maxBuyAmountValue = Double.parseDouble(maxBuyAmount);
        }

        return maxBuyAmountValue;
    }

    /**
     * Reads this object's own per-transaction field rather than any card's;
     * getDoubleMaxAllowBuyAmount() relies on it.
     */
    public double getDoubleMaxRapidPayAmountPerTxn()
    {
        double maxRapidPayAmountPerTxnValue = 0;

        if (!TextUtils.isEmpty(maxRapidPayAmountPerTxn))
        {
            maxRapidPayAmountPerTxnValue = Double.parseDouble(maxRapidPayAmountPerTxn);
        }

        return maxRapidPayAmountPerTxnValue;
    }

    /**
     * Takes the limit from the userPayments card at index through
     * getMaxRapidPayAmountPerTxnOrigin; an out-of-range index throws IndexOutOfBoundsException.
     */
    public double getDoubleMaxRapidPayAmountPerTxn(int index)
    {
        double maxRapidPayAmountPerTxnValue = 0;

        String maxRapidPayAmountPerTxn = userPayments.get(index).bankInfo.getMaxRapidPayAmountPerTxnOrigin();
        if (!TextUtils.isEmpty(maxRapidPayAmountPerTxn))
        {
            maxRapidPayAmountPerTxnValue = Double.parseDouble(maxRapidPayAmountPerTxn);
        }

        return maxRapidPayAmountPerTxnValue;
    }

    /**
     * itemViewType picks the list: 1 uses the duoCaiPayments entry's balance as the cap, and 0
     * uses the userPayments card limit. Any other value returns 0, which getMaxAmount treats as no
     * cap.
     */
    public double getDoubleMaxRapidPayAmountPerTxn(int index,int itemViewType)
    {
        double maxRapidPayAmountPerTxnValue = 0;
        if(itemViewType==1){
            String maxRapidPayAmountPerTxn = duoCaiPayments.get(index).balance;
            if (!TextUtils.isEmpty(maxRapidPayAmountPerTxn))
            {
                maxRapidPayAmountPerTxnValue = Double.parseDouble(maxRapidPayAmountPerTxn);
            }

        }else if(itemViewType==0){
            String maxRapidPayAmountPerTxn = userPayments.get(index).bankInfo.getMaxRapidPayAmountPerTxnOrigin();
            if (!TextUtils.isEmpty(maxRapidPayAmountPerTxn))
            {
                maxRapidPayAmountPerTxnValue = Double.parseDouble(maxRapidPayAmountPerTxn);
            }

        }

        return maxRapidPayAmountPerTxnValue;
    }

    /**
     * 基金最大申购限额与银行卡单笔最大限额中取较小者
     */
    public double getDoubleMaxAllowBuyAmount()
    {
        // Logs both limits, then computes them again for the return value.
        Logger.error("基金最大申购限额：" + getDoubleMaxBuyAmount() + " 银行卡单比最大限额：" + getDoubleMaxRapidPayAmountPerTxn());

        return getMaxAmount(getDoubleMaxBuyAmount(), getDoubleMaxRapidPayAmountPerTxn());
    }

    /**
     * Pairs the fund's fixed-investment maximum with the userPayments card at index;
     * duoCaiPayments is not consulted.
     */
    public double getDoubleMaxAllowFixedAmount(int index)
    {
        return getMaxAmount(getDoubleMaxFixedAmount(), getDoubleMaxRapidPayAmountPerTxn(index));
    }

    public double getDoubleMaxAllowBuyAmount(int index, int itemViewType)
    {
        Logger.error("基金最大申购限额：" + getDoubleMaxBuyAmount() + " 银行卡单比最大限额：" + getDoubleMaxRapidPayAmountPerTxn(index,itemViewType));

        return getMaxAmount(getDoubleMaxBuyAmount(), getDoubleMaxRapidPayAmountPerTxn(index,itemViewType));
    }

    /**
     * Returns the smaller of the two values when the card limit is positive; otherwise it returns
     * the fund limit unchanged. Examples: 50000 and 20000 give 20000, and 50000 and 0 give 50000.
     * An empty fund limit parses as 0, so against 20000 the result is 0.
     */
    private double getMaxAmount(double maxBuyAmount, double doubleMaxRapidPayAmountPerTxn)
    {
        if (doubleMaxRapidPayAmountPerTxn > 0)
        {
            if (maxBuyAmount < doubleMaxRapidPayAmountPerTxn)
            {
                return maxBuyAmount;
            }
            else
            {
                return doubleMaxRapidPayAmountPerTxn;
            }
        }

        return maxBuyAmount;
    }

    //用户银行卡列表中是否已经存在该银行卡
    public boolean isUserCardExist(UserBankCard bankCard)
    {
        // Matches on userPaymentId only, not on card number, and stops at the first match. The
        // argument's id must be non-null, or the equals call throws.
        for (UserBankCard userBankCard : userPayments)
        {
            if (bankCard.paymentBankInfo.getUserPaymentId().equals(userBankCard.paymentBankInfo.getUserPaymentId()))
            {
                return true;
            }
        }

        return false;
    }

    //最小申购限额
    public String getFormatMinBuyAmount()
    {
        String formatMinBuyAmount = "";

        if (!TextUtils.isEmpty(minBuyAmount))
        {
            // Round-trips through a double, so String.valueOf hands toPlainString2 text such as
            // "1000.0", or "1.0E7" once the value reaches ten million. An empty field yields "".
            // The two getters below work the same way.
            formatMinBuyAmount = AppUtils.toPlainString2(String.valueOf(Double.parseDouble(AppUtils.formatAmount(minBuyAmount))));
        }

        return formatMinBuyAmount;
    }
    //最小定投限额
    public String getFormatMinFixedAmount()
    {
        String formatMinBuyAmount = "";

        if (!TextUtils.isEmpty(minFixedAmount))
        {
            formatMinBuyAmount = AppUtils.toPlainString2(String.valueOf(Double.parseDouble(AppUtils.formatAmount(minFixedAmount))));
        }

        return formatMinBuyAmount;
    }
    //最大申购额
    public String getFormatMaxBuyAmount()
    {
        String formatMaxBuyAmount = "";

        if (!TextUtils.isEmpty(maxBuyAmount))
        {
            formatMaxBuyAmount = AppUtils.toPlainString2(String.valueOf(Double.parseDouble(AppUtils.formatAmount(maxBuyAmount))));
        }

        return formatMaxBuyAmount;
    }

    public boolean isFirstBuyFund()
    {
        // Only the first card is checked: an empty list, or a first card with no userPaymentId,
        // counts as a first purchase.
        return userPayments.size() > 0 ? TextUtils.isEmpty(userPayments.get(0).paymentBankInfo.getUserPaymentId()) : true;
    }

    public int getRiskLevel()
    {
        // Returns 0 whenever AppUtils.isDigits rejects the text. This field is separate from
        // poBase.riskLevel.
        if (AppUtils.isDigits(riskLevel))
        {
            return Integer.parseInt(riskLevel);
        }
        return 0;
    }

    @Override
    public String toString()
    {
        // Leaves out the fixed-investment limits, duoCaiPayments and maxRapidPayAmountPerTxn.
        return "FundPoInfo{" +
                "bankInfo=" + bankInfo +
                ", poBase=" + poBase +
                ", fundCode='" + fundCode + '\'' +
                ", fundName='" + fundName + '\'' +
                ", totalAmount='" + totalAmount + '\'' +
                ", poPercentage='" + poPercentage + '\'' +
                ", maxBuyAmount='" + maxBuyAmount + '\'' +
                ", minBuyAmount='" + minBuyAmount + '\'' +
                ", datas=" + datas +
                ", paymentBankInfo=" + paymentBankInfo +
                ", userPayments=" + userPayments +
                ", riskLevel=" + riskLevel +
                '}';
    }
}
