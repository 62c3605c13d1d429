package com.talneren.colorfulfund.fragment.mine;

/**
 * Wrapper class for fragment ZRFragmentRiskEvaluationIssue's method handleVoid(Void)
 */
final class RiskIssueVoidCallback implements rx.functions.Action1 {
  private final ZRFragmentRiskEvaluationIssue issue;

  private RiskIssueVoidCallback(ZRFragmentRiskEvaluationIssue issue) {
    this.issue = issue;
  }

  /**
   * Lets handleVoid be passed wherever a rx.functions.Action1 is expected.
   */
  public static rx.functions.Action1 create(ZRFragmentRiskEvaluationIssue issue) {
    return new RiskIssueVoidCallback(issue);
  }

  @Override
  public void call(Object value) {
    // Void has no instances, so only null passes this cast.
    issue.handleVoid((java.lang.Void) value);
  }
}
