/*
 * Shared stateless RxJava Action1 that casts each value it receives to Throwable and passes it to
 * the purchase activity's static logError.
 */
package com.talneren.colorfulfund.activity.fund;

final class PurchaseErrorCallback implements rx.functions.Action1 {
    private static final PurchaseErrorCallback INSTANCE = new PurchaseErrorCallback();

    private PurchaseErrorCallback() {}

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object error) {
        ZRActivityMultiFundApplyPurchase.logError((Throwable) error);
    }
}
