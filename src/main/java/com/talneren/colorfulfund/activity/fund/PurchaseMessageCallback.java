/*
 * RxJava Action1 bound to one purchase activity. Each value it receives is cast to CharSequence
 * and handed to validateAmount, so the source must emit CharSequence values or the cast throws.
 */
package com.talneren.colorfulfund.activity.fund;

final class PurchaseMessageCallback implements rx.functions.Action1 {
    private final ZRActivityMultiFundApplyPurchase purchase;

    private PurchaseMessageCallback(ZRActivityMultiFundApplyPurchase purchase) {
        this.purchase = purchase;
    }

    public static rx.functions.Action1 create(ZRActivityMultiFundApplyPurchase purchase) {
        return new PurchaseMessageCallback(purchase);
    }

    @Override
    public void call(Object message) {
        purchase.validateAmount((CharSequence) message);
    }
}
