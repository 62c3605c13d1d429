/*
 * Rx action that forwards each emission to ZRActivityTradePasswordReSet.submitReset; the Void cast
 * passes only null or a Void and throws ClassCastException for any other value.
 */
package com.talneren.colorfulfund.activity.mine;

final class TradePasswordResetCallback implements rx.functions.Action1 {
    private final ZRActivityTradePasswordReSet activity;

    private TradePasswordResetCallback(ZRActivityTradePasswordReSet activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(ZRActivityTradePasswordReSet activity) {
        return new TradePasswordResetCallback(activity);
    }

    @Override
    public void call(Object result) {
        activity.submitReset((Void) result);
    }
}
