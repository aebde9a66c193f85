/*
 * Checks that when the server rejects a submitted answer with status 500, the exercise player
 * shows a failure toast, leaves the submit button usable and keeps the analysis hidden. It uses
 * the screen helpers from QuizPlayerFragmentTest.
 */
package com.nd.ele.android.exp.core.player.quiz;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.nd.app.preschool.training.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.RestServer;

import static com.nd.ele.android.exp.core.player.quiz.QuizPlayerFragmentTest.PAPER;
import static com.nd.ele.android.exp.core.player.quiz.QuizPlayerFragmentTest.idleUntil;
import static com.nd.ele.android.exp.core.player.quiz.QuizPlayerFragmentTest.open;
import static com.nd.ele.android.exp.core.player.quiz.QuizPlayerFragmentTest.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SubmitBtnFragmentTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @After
    public void close() {
        QuizPlayerFragmentTest.closeAll();
        // After each test, refuse is called again for the s6 answers path with status 0 and no
        // body, the form this class uses to follow the 500 refusal set in the test.
        RestServer.refuse("/v1/sessions/s6/user_answers", 0, null);
    }

    @Test
    public void aRefusedAnswerSaysSoAndTheButtonCanBeTappedAgain() throws Exception {
        RestServer.put("/v1/exams/c6/sessions/s6/paper", PAPER);
        // Every answer posted for session s6 gets a 500 with an error body.
        RestServer.refuse("/v1/sessions/s6/user_answers", 500, "{\"code\":\"ANSWER/FAIL\",\"message\":\"fail\"}");
        Activity activity = open("cmp://com.nd.sdp.component.elearning-exam-player/exercise?course_id=c6&session_id=s6");
        final View root = activity.getWindow().getDecorView();
        idleUntil(() -> views(root, R.id.tv_submit_answer).size() == 2);

        ((EditText) views(root, R.id.et_quiz_answer).get(0)).setText("2");
        final View submit = views(root, R.id.tv_submit_answer).get(0);
        submit.performClick();
        // The wait ends when the latest toast carries the failure text, or after the 20 s limit.
        idleUntil(() -> "Submitting the answer failed".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("Submitting the answer failed", ShadowToast.getTextOfLatestToast());
        // The button must still accept taps so the answer can be sent again, and no analysis is
        // shown for an answer that was never saved.
        assertTrue(submit.isClickable());
        assertEquals(View.GONE, views(root, R.id.tv_quiz_analyse).get(0).getVisibility());
    }
}
