/*
 * Fetches the risk questionnaire and turns it into a RiskEvaluationIssue for the view. initData
 * enqueues getSurveyList. On success, buildIssues rebuilds the riskEvaluationIssue field and that
 * field is passed to showData. Errors send only the message to showError.
 */
package com.talneren.colorfulfund.presenter;

import android.content.Context;

import com.talneren.colorfulfund.data.model.mine.RiskEvaluationIssue;
import com.talneren.colorfulfund.data.response.trade.GetSurveyList4C;
import com.talneren.colorfulfund.network.ApiCallback;
import com.talneren.colorfulfund.network.ApiService;
import com.talneren.colorfulfund.view2.OrderErrorView;

import java.util.List;

public class RiskSurveyPresenter extends BasePresenter<OrderErrorView> {
    /**
     * Replaced by a new object on each successful load, so questions from earlier loads never pile
     * up.
     */
    private RiskEvaluationIssue riskEvaluationIssue;
    public RiskSurveyPresenter(Context context, OrderErrorView view) {
        super(context, view);
    }

    /**
     * 初始化数据，从网络获取
     */
    public void initData() {
        ApiService.getInstance().getSurveyList().enqueue(new ApiCallback(GetSurveyList4C.class) {
            @Override
            public void onSuccess(Object o) {
                handleSuccess((GetSurveyList4C) o);
            }

            public void handleSuccess(GetSurveyList4C response) {
                // 封装数据成一个对象
                buildIssues(response);
                // 通知view数据准备完毕
                view.showData(riskEvaluationIssue);
            }

            @Override
            public void onError(String code, String message) {
                view.showError(message);
            }
        });

    }

    private void buildIssues(GetSurveyList4C  response) {
        riskEvaluationIssue = new RiskEvaluationIssue();
        RiskEvaluationIssue.Issue issue ;
        List<GetSurveyList4C.SurveyQuestionList> surveyQuestionLists = response.surveyQuestionList;
        // A null or empty question list skips the loop, leaving issueList empty and issueNum at
        // "0".
        if(surveyQuestionLists != null && surveyQuestionLists.size() > 0)
            for(GetSurveyList4C.SurveyQuestionList data : surveyQuestionLists) {
                // Issue and Answer are inner classes, so each needs an outer instance. A throwaway
                // RiskEvaluationIssue serves for that, and the only link to riskEvaluationIssue is
                // being added to its issueList.
                issue = (new RiskEvaluationIssue()).new Issue();
                issue.issueName = data.questionDesc;
                issue.issueId = String.valueOf(data.questionId);
                RiskEvaluationIssue.Answer answer;
                List<GetSurveyList4C.Answers> answerList = data.answers;
                for(GetSurveyList4C.Answers answers : answerList) {
                    answer = (new RiskEvaluationIssue()).new Answer();
                    // Numeric ids become strings, and answers are added in the order the server
                    // lists them.
                    answer.answerId = String.valueOf(answers.answerId);
                    answer.answerDesc = answers.answerDesc;
                    issue.answerList.add(answer);
                }
                riskEvaluationIssue.issueList.add(issue);
            }
        // issueNum is the question count as text, so 10 questions give "10".
        riskEvaluationIssue.issueNum = String.valueOf(riskEvaluationIssue.issueList.size());
    }
}
