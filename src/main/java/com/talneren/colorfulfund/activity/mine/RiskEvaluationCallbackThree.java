package com.talneren.colorfulfund.activity.mine;

final class RiskEvaluationCallbackThree implements rx.functions.Action1 {
    private final ZRActivityRiskEvaluation activity;

    private RiskEvaluationCallbackThree(ZRActivityRiskEvaluation activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(ZRActivityRiskEvaluation activity) {
        return new RiskEvaluationCallbackThree(activity);
    }

    @Override
    public void call(Object result) {
        // The cast requires result to be null or a Void, otherwise ClassCastException. This
        // callback targets onConfirmClicked, unlike the other two.
        activity.onConfirmClicked((Void) result);
    }
}
