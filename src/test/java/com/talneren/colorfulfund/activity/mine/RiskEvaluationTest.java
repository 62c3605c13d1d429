/*
 * Walks the risk evaluation that opens from the mine tab's risk row. 13800000002 has no evaluation
 * yet, so the row opens the guide, then the three-question questionnaire, then the result.
 * 13800000001 already has an evaluation, so the row opens the result screen, from which the user
 * can start again. answerAll picks the first answer of each question. The finish result is passed
 * on by hand with receiveResult, because Robolectric does not route activity results by itself.
 */
package com.talneren.colorfulfund.activity.mine;

import static com.talneren.colorfulfund.AppHarness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.talneren.colorfulfund.AppHarness;
import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.data.ZRDataEngine;
import com.talneren.colorfulfund.support.PreferenceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A12 from the mine tab against the backend stand-in: guide, questionnaire, result, re-evaluation. */
@RunWith(RobolectricTestRunner.class)
public class RiskEvaluationTest {
    private final AppHarness app = new AppHarness();
    private final Context ctx = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        app.closeAll();
    }

    /** Starts the app auto-logging in as the given user, then taps the mine tab's risk row. */
    private Activity openRiskRow(String phone) throws Exception {
        return app.click(app.start(phone, 3), R.id.rl_risk_evaluation, 2000);
    }

    /** Answers every question with its first answer and submits. */
    private Activity answerAll(Activity issue) {
        // The loop stops once lv_issue_answer has left the layout, or after 10 taps, so the loop
        // cannot run forever. The counter reads 1/3, so three taps are needed to reach the result.
        for (int i = 0; i < 10 && issue.findViewById(R.id.lv_issue_answer) != null; i++) {
            ListView answers = (ListView) issue.findViewById(R.id.lv_issue_answer);
            AppHarness.tapItem(answers, 0);
            app.run(300);
        }
        // Waits two seconds for the last answer to be submitted. Callers here ignore the returned
        // activity.
        return app.run(2000);
    }

    @Test
    public void guideQuestionnaireAndResultReachTheMineTab() throws Exception {
        Activity guide = openRiskRow("13800000002");
        assertTrue(guide instanceof ZRActivityRiskEvaluationGuide);
        // This only checks that the guide's description contains a 3, the same count that the 1/3
        // counter shows.
        assertTrue(text(guide, R.id.tv_risk_evaluation_des).contains("3"));

        Activity issue = app.click(guide, R.id.btn_start_evaluation, 2000);
        assertEquals("1/3", text(issue, R.id.tv_issue_index));
        answerAll(issue);
        assertEquals("平衡型", text(issue, R.id.tv_risk_type));
        assertEquals("2", PreferenceUtil.getString(ctx, "riskLevel"));
        assertTrue(ZRDataEngine.getInstance().getPersonalInfo().hasRiskEvaluation());

        app.click(issue, R.id.btn_risk_finish, 200);
        assertTrue(issue.isFinishing());
        // The finish button ends the questionnaire with the type in riskEvaluationType. Handing
        // that intent to the guide makes the guide finish with RESULT_OK as well.
        Intent result = shadowOf(issue).getResultIntent();
        assertEquals("平衡型", result.getStringExtra("riskEvaluationType"));
        shadowOf(guide).receiveResult(new Intent(guide, ZRActivityRiskEvaluationIssue.class), Activity.RESULT_OK, result);
        assertTrue(guide.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(guide).getResultCode());
    }

    @Test
    public void evaluatedUserSeesResultAndCanGoBackToFirstQuestion() throws Exception {
        Activity result = openRiskRow("13800000001");
        assertTrue(result instanceof ZRActivityRiskEvaluation);
        assertEquals("平衡型", text(result, R.id.tv_risk_type));

        Activity issue = app.click(result, R.id.btn_re_evaluation, 2000);
        ListView answers = (ListView) issue.findViewById(R.id.lv_issue_answer);
        AppHarness.tapItem(answers, 0);
        app.run(300);
        // One answer moves the counter to 2/3. Tapping previous returns to 1/3 and keeps the
        // questionnaire open.
        assertEquals("2/3", text(issue, R.id.tv_issue_index));
        app.click(issue, R.id.tv_issue_previous, 300);
        assertEquals("1/3", text(issue, R.id.tv_issue_index));
        assertFalse(issue.isFinishing());
    }
}
