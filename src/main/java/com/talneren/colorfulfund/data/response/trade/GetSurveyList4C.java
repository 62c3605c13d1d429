/*
 * Holds survey questions, each with a numeric id, its text and a list of answers that have their
 * own numeric ids and text.
 */
package com.talneren.colorfulfund.data.response.trade;

import com.talneren.colorfulfund.data.response.BaseResponse;

import java.util.List;

public class GetSurveyList4C extends BaseResponse {

    public List<SurveyQuestionList> surveyQuestionList;

    public static class SurveyQuestionList {
        public long questionId;
        public String questionDesc;
        public List<Answers> answers;
    }

    public static class Answers {
        public long answerId;
        public String answerDesc;
    }
}
