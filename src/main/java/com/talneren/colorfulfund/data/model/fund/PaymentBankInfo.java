/*
 * Identifies a payment card by its card number and user payment id, both of which default to empty
 * strings. For display, the card number is passed through AppUtils.maskCardNumber.
 */
package com.talneren.colorfulfund.data.model.fund;

import android.text.TextUtils;

import com.talneren.colorfulfund.support.AppUtils;

import java.io.Serializable;

public class PaymentBankInfo implements Serializable
{
    private String bankCardNo = "";//卡号

    private String userPaymentId = "";

    public String getBankCardNo()
    {
        return bankCardNo;
    }

    public boolean isBankCardValid()
    {
        // Either identifier alone is enough; the card counts as invalid only when both are empty
        // or null.
        return !TextUtils.isEmpty(bankCardNo) || !TextUtils.isEmpty(userPaymentId);
    }

    public String getFormatBankCardNo()
    {
        return AppUtils.maskCardNumber(bankCardNo);
    }

    public void setBankCardNo(String bankCardNo)
    {
        this.bankCardNo = bankCardNo;
    }

    public String getUserPaymentId()
    {
        return userPaymentId;
    }

    public void setUserPaymentId(String userPaymentId)
    {
        this.userPaymentId = userPaymentId;
    }

    @Override
    public String toString()
    {
        return "PaymentBankInfo{" +
                "bankCardNo='" + bankCardNo + '\'' +
                ", userPaymentId='" + userPaymentId + '\'' +
                '}';
    }
}
