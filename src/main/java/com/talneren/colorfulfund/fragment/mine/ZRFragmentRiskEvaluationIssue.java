/*
 * Walks the user through a list of questions taken from the host activity. showIssue renders the
 * question at index current with its answer texts, and handleItemClick records the chosen answer
 * id and advances. After the last question, the recorded ids are joined with commas and handed to
 * the activity's complete method. handleVoid steps back one question, and its button is hidden on
 * the first question.
 */
package com.talneren.colorfulfund.fragment.mine;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.mine.ZRActivityRiskEvaluationIssue;
import com.talneren.colorfulfund.base.BaseLoadingFragment;
import com.talneren.colorfulfund.data.model.mine.RiskEvaluationIssue;

import java.util.ArrayList;
import java.util.List;


/**
 * 风险测评的一道试题：点选答案进入下一题，答完最后一题后提交
 */
public class ZRFragmentRiskEvaluationIssue extends BaseLoadingFragment {
    TextView tvIssueIndex;
    TextView tvIssueName;
    ListView lvIssueAnswer;
    TextView tvIssuePrevious;

    private List<RiskEvaluationIssue.Issue> issues;
    /**
     * Holds one slot per question, indexed like issues. A slot is overwritten if the user steps
     * back and picks again.
     */
    private String[] answers;
    /**
     * Index of the question on screen. It starts at 0 and stays within the bounds of issues.
     */
    private int current;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_risk_evaluation_issue;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        tvIssueIndex = (TextView) rootView.findViewById(R.id.tv_issue_index);
        tvIssueName = (TextView) rootView.findViewById(R.id.tv_issue_name);
        lvIssueAnswer = (ListView) rootView.findViewById(R.id.lv_issue_answer);
        tvIssuePrevious = (TextView) rootView.findViewById(R.id.tv_issue_previous);
        issues = ((ZRActivityRiskEvaluationIssue) activity).getIssue().issueList;
        answers = new String[issues.size()];
        lvIssueAnswer.setOnItemClickListener(RiskIssueItemClickListener.create(this));
        RxView.clicks(tvIssuePrevious).subscribe(RiskIssueVoidCallback.create(this));
        showIssue();
    }

    private void showIssue() {
        RiskEvaluationIssue.Issue issue = issues.get(current);
        // Shows a one-based position; for example, index 2 of ten questions shows 3/10.
        tvIssueIndex.setText((current + 1) + "/" + issues.size());
        tvIssueName.setText(issue.issueName);
        List<String> texts = new ArrayList<>();
        for (RiskEvaluationIssue.Answer answer : issue.answerList) {
            texts.add(answer.answerDesc);
        }
        // A new adapter is set for each question, so list positions map straight to answerList
        // indexes.
        lvIssueAnswer.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, texts));
        tvIssuePrevious.setVisibility(current > 0 ? View.VISIBLE : View.GONE);
    }

    /** 选中一个答案 */
    void handleItemClick(AdapterView parent, View view, int position, long id) {
        // position indexes answerList in the same order the texts were added in showIssue.
        answers[current] = issues.get(current).answerList.get(position).answerId;
        if (current < issues.size() - 1) {
            current++;
            showIssue();
        } else {
            // For example, ids a1, b2 and c3 give a1,b2,c3, because a comma goes before every id
            // except the first.
            StringBuilder result = new StringBuilder();
            for (String answer : answers) {
                result.append(result.length() > 0 ? "," : "").append(answer);
            }
            ((ZRActivityRiskEvaluationIssue) activity).complete(result.toString());
        }
    }

    /** 上一题 */
    void handleVoid(Void aVoid) {
        // On the first question this does nothing.
        if (current > 0) {
            current--;
            showIssue();
        }
    }
}
