/*
 * Rx action that turns each emission into ZRActivityRiskEvaluation.onBackClicked; the Void cast
 * passes only null or a Void and throws ClassCastException for any other value.
 */
package com.talneren.colorfulfund.activity.mine;

final class RiskEvaluationCallbackOne implements rx.functions.Action1 {
    private final ZRActivityRiskEvaluation activity;

    private RiskEvaluationCallbackOne(ZRActivityRiskEvaluation activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(ZRActivityRiskEvaluation activity) {
        return new RiskEvaluationCallbackOne(activity);
    }

    @Override
    public void call(Object result) {
        activity.onBackClicked((Void) result);
    }
}
