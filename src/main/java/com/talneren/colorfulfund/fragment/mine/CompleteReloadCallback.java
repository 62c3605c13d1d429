package com.talneren.colorfulfund.fragment.mine;

/**
 * Wrapper class for fragment ZRFragmentRiskEvaluationIssueComplete's method reload(Void)
 */
final class CompleteReloadCallback implements rx.functions.Action1 {
  private final ZRFragmentRiskEvaluationIssueComplete complete;

  private CompleteReloadCallback(ZRFragmentRiskEvaluationIssueComplete complete) {
    this.complete = complete;
  }

  /**
   * Lets reload be passed wherever a rx.functions.Action1 is expected.
   */
  public static rx.functions.Action1 create(ZRFragmentRiskEvaluationIssueComplete complete) {
    return new CompleteReloadCallback(complete);
  }

  @Override
  public void call(Object value) {
    // Void has no instances, so any non-null value makes this cast throw.
    complete.reload((java.lang.Void) value);
  }
}
