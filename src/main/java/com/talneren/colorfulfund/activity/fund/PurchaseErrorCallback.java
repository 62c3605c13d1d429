package com.talneren.colorfulfund.activity.fund;

/**
 * Shared instance. The argument must be a Throwable, or the cast throws.
 */
final class PurchaseErrorCallback implements c.c.b_2 {
    private static final PurchaseErrorCallback INSTANCE = new PurchaseErrorCallback();

    private PurchaseErrorCallback() {}

    public static c.c.b_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object error) {
        ZRActivityMultiFundApplyPurchase.access$4300((Throwable) error);
    }
}
