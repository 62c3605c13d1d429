package com.talneren.colorfulfund.fragment.mine;

/**
 * Wrapper class for fragment ZRFragmentRiskEvaluationIssueComplete's method handleVoid(Void)
 */
final class CompleteVoidCallback implements rx.functions.Action1 {
  private final ZRFragmentRiskEvaluationIssueComplete complete;

  private CompleteVoidCallback(ZRFragmentRiskEvaluationIssueComplete complete) {
    this.complete = complete;
  }

  /**
   * Lets handleVoid be passed wherever a rx.functions.Action1 is expected.
   */
  public static rx.functions.Action1 create(ZRFragmentRiskEvaluationIssueComplete complete) {
    return new CompleteVoidCallback(complete);
  }

  @Override
  public void call(Object value) {
    // Void has no instances, so any non-null value makes this cast throw.
    complete.handleVoid((java.lang.Void) value);
  }
}
