/*
 * Shows the outcome of a portfolio purchase or a 多彩宝 top-up as two time-line steps: acceptance of
 * the amount, which is set in red, and the expected share confirmation date.
 */
package com.talneren.colorfulfund.activity.fund;

import android.content.Intent;

/**
 * 购买结果页 of ZRActivityMultiFundApplyPurchase (extras amount, confirmDate "MM月dd日", from).
 */
public class ZRActivityMultiFundApplyPurchaseResult extends ZRActivityTradeResult {

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The from extra must equal "duocaibao" exactly to get the 多彩宝 wording.
        boolean duoCaiBao = "duocaibao".equals(intent.getStringExtra("from"));
        showSteps(String.format("%s申请已受理，金额<font color='#FF0000'>%s元</font>", duoCaiBao ? "多彩宝申购" : "组合购买", intent.getStringExtra("amount")),
                String.format("预计%s确认份额，可在资产和交易记录中查看", intent.getStringExtra("confirmDate")));
    }
}
