/*
 * Drives the exercise player through one fill-in quiz, with the server primed to serve a paper,
 * accept an answer and return its mark, and checks the can-do toggle and the marked analysis. The
 * paper, the screen-opening helpers and the shared list of opened screens come from
 * QuizPlayerFragmentTest. The After hook destroys every screen opened through those helpers, so
 * pages from this test are gone before the next one starts.
 */
package com.nd.ele.android.exp.core.player.quiz;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.RestServer;

import static com.nd.ele.android.exp.core.player.quiz.QuizPlayerFragmentTest.PAPER;
import static com.nd.ele.android.exp.core.player.quiz.QuizPlayerFragmentTest.idleUntil;
import static com.nd.ele.android.exp.core.player.quiz.QuizPlayerFragmentTest.open;
import static com.nd.ele.android.exp.core.player.quiz.QuizPlayerFragmentTest.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MarkCanDoToolbarFragmentTest {
    @org.junit.After
    public void close() {
        QuizPlayerFragmentTest.closeAll();
    }


    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @Test
    public void anAnsweredExerciseQuizIsMarkedCanDoAndItsSubmittedAnswerShowsItsMark() throws Exception {
        RestServer.put("/v1/exams/c5/sessions/s5/paper", PAPER);
        RestServer.answer("/v1/sessions/s5/user_answers", "{\"id\":\"a1\",\"user_paper_answer_id\":\"u1\",\"question_id\":\"q1\"}");
        RestServer.put("/v1/user_paper_answers/u1/user_question_marks/a1", "{\"question_id\":\"q1\",\"score\":5,\"status\":1}");
        Activity activity = open("cmp://com.nd.sdp.component.elearning-exam-player/exercise?course_id=c5&session_id=s5");
        final View root = activity.getWindow().getDecorView();
        // PAPER holds two questions, so two submit buttons mean both quiz pages have been built.
        idleUntil(() -> views(root, R.id.tv_submit_answer).size() == 2);
        RadioButton canDo = (RadioButton) views(root, R.id.rb_can_do).get(0);
        assertEquals(View.VISIBLE, views(root, R.id.rl_cando_container).get(0).getVisibility());

        ((EditText) views(root, R.id.et_quiz_answer).get(0)).setText("2");
        // Typing an answer is expected to tick can-do on its own and to record it on the first
        // cached user answer under the isCando key.
        assertTrue(canDo.isChecked());
        assertEquals(Boolean.TRUE, ExpCacheManager.getInstance().getProblemContext().getUserAnswer(0).getSerialExpand("isCando"));
        views(root, R.id.tv_submit_answer).get(0).performClick();
        final TextView analyse = (TextView) views(root, R.id.tv_quiz_analyse).get(0);
        // Marking goes through the server, so the analysis only appears after HTTP replies reach
        // the main looper.
        idleUntil(() -> analyse.getVisibility() == View.VISIBLE);

        // The mark served for a1 has score 5 and status 1, and q1's key is 2, so the analysis
        // reads Right and then the answer. Once the quiz is marked, the can-do row is hidden.
        assertEquals("Right\nAnswer: 2", analyse.getText().toString());
        assertEquals(View.GONE, views(root, R.id.rl_cando_container).get(0).getVisibility());
        // The body the server reports for the answers path must show q1 answered with 2.
        String answers = RestServer.get("/v1/sessions/s5/user_answers");
        assertTrue(answers, answers.contains("\"question_id\":\"q1\"") && answers.contains("\"answer\":\"2\""));
    }
}
