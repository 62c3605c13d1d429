package com.talneren.colorfulfund.activity.mine;

final class ModifyTradePasswordCallback implements rx.functions.Action1 {
    private final ZRActivityModifyTradePassword activity;

    private ModifyTradePasswordCallback(ZRActivityModifyTradePassword activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(ZRActivityModifyTradePassword activity) {
        return new ModifyTradePasswordCallback(activity);
    }

    @Override
    public void call(Object result) {
        // The cast requires result to be null or a Void. Any other object throws
        // ClassCastException before the activity is reached.
        activity.onResetClicked((Void) result);
    }
}
