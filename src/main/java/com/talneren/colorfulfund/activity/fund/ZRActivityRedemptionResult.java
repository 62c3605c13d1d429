/*
 * Shows the outcome of a redemption or a 多彩宝 withdrawal as two time-line steps: acceptance of the
 * amount, then the expected arrival date and where the money goes.
 */
package com.talneren.colorfulfund.activity.fund;

import android.content.Intent;

/**
 * 赎回/提现结果页 of ZRActivityGroupRedemption (extras amount, bankName, bankCardNo, confirmDate
 * "MM月dd日", from, paymentMode 1 多彩宝 / 0 银行卡).
 */
public class ZRActivityRedemptionResult extends ZRActivityTradeResult {

    @Override
    protected void initData() {
        Intent intent = getIntent();
        boolean duoCaiBao = "duocaibao".equals(intent.getStringExtra("from"));
        String cardNo = intent.getStringExtra("bankCardNo");
        // The concatenation binds tighter than ?:, so the card tail applies only to bank cards:
        // "12345678" gives "(尾号5678)", while a null or shorter number leaves the bank name alone;
        // mode 1 shows 多彩宝.
        String target = intent.getIntExtra("paymentMode", 0) == 1 ? "多彩宝" : intent.getStringExtra("bankName")
                + (cardNo == null || cardNo.length() < 4 ? "" : "(尾号" + cardNo.substring(cardNo.length() - 4) + ")");
        showSteps(String.format("%s申请已受理，金额<font color='#FF0000'>%s元</font>", duoCaiBao ? "多彩宝提现" : "基金赎回", intent.getStringExtra("amount")),
                String.format("预计%s资金到账%s", intent.getStringExtra("confirmDate"), target));
    }
}
