package com.talneren.colorfulfund.fragment.mine;

/**
 * Wrapper class for fragment ZRFragmentRiskEvaluationIssueComplete's method finish(Void)
 */
final class CompleteFinishCallback implements c.c.b_2 {
  private final ZRFragmentRiskEvaluationIssueComplete complete;

  private CompleteFinishCallback(ZRFragmentRiskEvaluationIssueComplete complete) {
    this.complete = complete;
  }

  /**
   * Lets finish be passed wherever a c.c.b_2 is expected.
   */
  public static c.c.b_2 create(ZRFragmentRiskEvaluationIssueComplete complete) {
    return new CompleteFinishCallback(complete);
  }

  @Override
  public void call(Object value) {
    // Void has no instances, so any non-null value makes this cast throw.
    complete.finish((java.lang.Void) value);
  }
}
