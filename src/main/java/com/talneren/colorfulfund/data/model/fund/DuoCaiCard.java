/*
 * Serializable holder for a balance plus bank, payment-bank and redeem-asset models, each created
 * eagerly.
 */
package com.talneren.colorfulfund.data.model.fund;

import java.io.Serializable;

public class DuoCaiCard implements Serializable {
    public String balance;
    public BankInfo bankInfo = new BankInfo();
    public PaymentBankInfo paymentBankInfo = new PaymentBankInfo();
    public PoRedeemAsset asset = new PoRedeemAsset();
}
