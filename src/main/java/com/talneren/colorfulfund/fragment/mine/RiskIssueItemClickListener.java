/*
 * Adapts a list's item-click callback to ZRFragmentRiskEvaluationIssue: each click's parent, view,
 * position and id are passed unchanged to its handleItemClick, so create can hand that method to
 * any AdapterView.
 */
package com.talneren.colorfulfund.fragment.mine;

import android.view.View;
import android.widget.AdapterView;

/**
 * Wrapper class for fragment ZRFragmentRiskEvaluationIssue's method handleItemClick(AdapterView, View, int, long)
 */
final class RiskIssueItemClickListener implements AdapterView.OnItemClickListener {
  private final ZRFragmentRiskEvaluationIssue issue;

  private RiskIssueItemClickListener(ZRFragmentRiskEvaluationIssue issue) {
    this.issue = issue;
  }

  public static AdapterView.OnItemClickListener create(ZRFragmentRiskEvaluationIssue issue) {
    return new RiskIssueItemClickListener(issue);
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    issue.handleItemClick(parent, view, position, id);
  }
}
