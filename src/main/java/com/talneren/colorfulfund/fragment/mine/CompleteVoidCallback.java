package com.talneren.colorfulfund.fragment.mine;

/**
 * Wrapper class for fragment ZRFragmentRiskEvaluationIssueComplete's method handleVoid(Void)
 */
final class CompleteVoidCallback implements c.c.b_2 {
  private final ZRFragmentRiskEvaluationIssueComplete complete;

  private CompleteVoidCallback(ZRFragmentRiskEvaluationIssueComplete complete) {
    this.complete = complete;
  }

  /**
   * Lets handleVoid be passed wherever a c.c.b_2 is expected.
   */
  public static c.c.b_2 create(ZRFragmentRiskEvaluationIssueComplete complete) {
    return new CompleteVoidCallback(complete);
  }

  @Override
  public void call(Object value) {
    // Void has no instances, so any non-null value makes this cast throw.
    complete.handleVoid((java.lang.Void) value);
  }
}
