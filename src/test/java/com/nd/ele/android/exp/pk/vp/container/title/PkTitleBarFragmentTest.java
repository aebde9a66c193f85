/*
 * Plays a two-question PK answer session and checks the title bar score and the hand-in. The
 * server serves the paper, accepts answers and returns a mark of 5 for a9. The first submit should
 * add that mark to the score and move to the next page. The second submit, on the last page, asks
 * for confirmation and then opens the answer result screen. Screens are opened and closed through
 * the helpers of QuizPlayerFragmentTest.
 */
package com.nd.ele.android.exp.pk.vp.container.title;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.exp.pk.vp.result.answer.PkAnswerResultActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.RestServer;

import static com.nd.ele.android.exp.core.player.quiz.QuizPlayerFragmentTest.PAPER;
import static com.nd.ele.android.exp.core.player.quiz.QuizPlayerFragmentTest.idleUntil;
import static com.nd.ele.android.exp.core.player.quiz.QuizPlayerFragmentTest.open;
import static com.nd.ele.android.exp.core.player.quiz.QuizPlayerFragmentTest.views;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PkTitleBarFragmentTest {
    @org.junit.After
    public void close() {
        com.nd.ele.android.exp.core.player.quiz.QuizPlayerFragmentTest.closeAll();
    }


    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @Test
    public void eachMarkedAnswerAddsToTheScoreAndTheLastHandsInForTheResult() throws Exception {
        RestServer.put("/v1/exams/p9/sessions/s9/paper", PAPER);
        RestServer.answer("/v1/sessions/s9/user_answers", "{\"id\":\"a9\",\"user_paper_answer_id\":\"u9\",\"question_id\":\"q1\"}");
        RestServer.put("/v1/user_paper_answers/u9/user_question_marks/a9", "{\"question_id\":\"q1\",\"score\":5,\"status\":1}");
        final Activity activity = open("cmp://com.nd.sdp.component.elearning-exam-player/pk_answer?pk_id=p9&session_id=s9&is_first=true");
        final View root = activity.getWindow().getDecorView();
        // Two submit buttons mean both question pages exist.
        idleUntil(() -> views(root, R.id.tv_submit_answer).size() == 2);
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_paper_player);
        TextView myScore = (TextView) activity.findViewById(R.id.tv_my_score_title);
        // The score starts at 0 before any answer is marked.
        assertEquals("0 points", myScore.getText().toString());

        ((EditText) views(root, R.id.et_quiz_answer).get(0)).setText("2");
        views(root, R.id.tv_submit_answer).get(0).performClick();
        // In a PK, a submitted answer moves the pager on by itself once it is marked.
        idleUntil(() -> pager.getCurrentItem() == 1);
        // The mark served for a9 has score 5, so the title goes from 0 to 5 points.
        assertEquals("5 points", myScore.getText().toString());

        // Lets one second of main-looper time pass, so tasks posted with a delay after the first
        // answer run before the second one is entered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((EditText) views(root, R.id.et_quiz_answer).get(1)).setText("1");
        views(root, R.id.tv_submit_answer).get(1).performClick();
        // The confirm dialog appears only after the last answer goes through the server, so the
        // test waits for it rather than idling once.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(activity::isFinishing);

        // Confirming finishes the answering screen and starts the result screen.
        assertEquals(PkAnswerResultActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
