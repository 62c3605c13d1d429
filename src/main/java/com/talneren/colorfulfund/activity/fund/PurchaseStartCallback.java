/*
 * Defers launching the apply-purchase screen. create captures the activity together with the
 * Intent and Bundle built in its onClick, and onAction passes those same objects to
 * startApplyPurchase, which fills them and starts the screen.
 */
package com.talneren.colorfulfund.activity.fund;

import android.content.Intent;
import android.os.Bundle;

import com.talneren.colorfulfund.callback.ActionCallback;

final class PurchaseStartCallback implements ActionCallback {
    private final ZRActivityMyFundGroupDetail detail;
    private final Intent intent;
    private final Bundle bundle;

    private PurchaseStartCallback(ZRActivityMyFundGroupDetail detail, Intent intent, Bundle bundle) {
        this.detail = detail;
        this.intent = intent;
        this.bundle = bundle;
    }

    public static ActionCallback create(ZRActivityMyFundGroupDetail detail, Intent intent, Bundle bundle) {
        return new PurchaseStartCallback(detail, intent, bundle);
    }

    @Override
    public void onAction() {
        detail.startApplyPurchase(intent, bundle);
    }
}
