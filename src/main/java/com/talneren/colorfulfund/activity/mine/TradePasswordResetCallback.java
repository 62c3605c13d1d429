package com.talneren.colorfulfund.activity.mine;

import java.lang.invoke.LambdaForm$Hidden;

final class TradePasswordResetCallback implements c.c.b_2 {
    private final ZRActivityTradePasswordReSet activity;

    private TradePasswordResetCallback(ZRActivityTradePasswordReSet activity) {
        this.activity = activity;
    }

    public static c.c.b_2 create(ZRActivityTradePasswordReSet activity) {
        return new TradePasswordResetCallback(activity);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object result) {
        // The cast requires result to be null or a Void. Any other object throws
        // ClassCastException before the activity is reached.
        ZRActivityTradePasswordReSet.access$1500(activity, (Void) result);
    }
}
