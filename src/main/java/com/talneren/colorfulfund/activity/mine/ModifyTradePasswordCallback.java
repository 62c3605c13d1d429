package com.talneren.colorfulfund.activity.mine;

import java.lang.invoke.LambdaForm$Hidden;

final class ModifyTradePasswordCallback implements c.c.b_2 {
    private final ZRActivityModifyTradePassword activity;

    private ModifyTradePasswordCallback(ZRActivityModifyTradePassword activity) {
        this.activity = activity;
    }

    public static c.c.b_2 create(ZRActivityModifyTradePassword activity) {
        return new ModifyTradePasswordCallback(activity);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object result) {
        // The cast requires result to be null or a Void. Any other object throws
        // ClassCastException before the activity is reached.
        ZRActivityModifyTradePassword.access$2900(activity, (Void) result);
    }
}
