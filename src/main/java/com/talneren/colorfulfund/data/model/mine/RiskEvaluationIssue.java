package com.talneren.colorfulfund.data.model.mine;

import java.util.ArrayList;
import java.util.List;

/**
 * The questions of the risk evaluation; issueNum is their count as text.
 */
public class RiskEvaluationIssue {

    public String issueNum;
    public List<Issue> issueList = new ArrayList<>();

    public class Issue {
        public String issueId;
        public String issueName;
        public List<Answer> answerList = new ArrayList<>();
    }

    public class Answer {
        public String answerId;
        public String answerDesc;
    }
}
