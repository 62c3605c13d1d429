package com.talneren.colorfulfund.fragment.mine;

/**
 * Wrapper class for fragment ZRFragmentRiskEvaluationIssueComplete's method finish(Void)
 */
final class CompleteFinishCallback implements rx.functions.Action1 {
  private final ZRFragmentRiskEvaluationIssueComplete complete;

  private CompleteFinishCallback(ZRFragmentRiskEvaluationIssueComplete complete) {
    this.complete = complete;
  }

  /**
   * Lets finish be passed wherever a rx.functions.Action1 is expected.
   */
  public static rx.functions.Action1 create(ZRFragmentRiskEvaluationIssueComplete complete) {
    return new CompleteFinishCallback(complete);
  }

  @Override
  public void call(Object value) {
    // Void has no instances, so any non-null value makes this cast throw.
    complete.finish((java.lang.Void) value);
  }
}
