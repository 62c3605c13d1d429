package com.talneren.colorfulfund.activity.mine;

final class RiskEvaluationCallbackTwo implements rx.functions.Action1 {
    private final ZRActivityRiskEvaluation activity;

    private RiskEvaluationCallbackTwo(ZRActivityRiskEvaluation activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(ZRActivityRiskEvaluation activity) {
        return new RiskEvaluationCallbackTwo(activity);
    }

    @Override
    public void call(Object result) {
        // The cast requires result to be null or a Void, otherwise ClassCastException. This
        // callback targets onReEvaluationClicked, not onBackClicked.
        activity.onReEvaluationClicked((Void) result);
    }
}
