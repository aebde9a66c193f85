/*
 * Robolectric tests of the exam paper player opened through cmp pages. Each test has RestServer
 * serve the shared PAPER JSON at a session's paper path and opens the player with
 * QuizPlayerFragmentTest.open. It then waits for two next buttons, matching the 2/2 title and the
 * two answer fields the last test counts. The tests cover jumping from the answer card, auto
 * submission when the remaining time runs out, and retrying a refused load. Activities are closed
 * after each test through QuizPlayerFragmentTest.closeAll, and the server starts once per class.
 */
package com.nd.ele.android.exp.core.player.paper;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.RestServer;

import static com.nd.ele.android.exp.core.player.quiz.QuizPlayerFragmentTest.PAPER;
import static com.nd.ele.android.exp.core.player.quiz.QuizPlayerFragmentTest.idleUntil;
import static com.nd.ele.android.exp.core.player.quiz.QuizPlayerFragmentTest.open;
import static com.nd.ele.android.exp.core.player.quiz.QuizPlayerFragmentTest.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PaperPlayerFragmentTest {
    @org.junit.After
    public void close() {
        com.nd.ele.android.exp.core.player.quiz.QuizPlayerFragmentTest.closeAll();
    }


    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    /**
     * Depth-first search for the first TextView with exactly this text; returns null when none
     * matches.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aTapOnTheAnswerCardGoesToThatQuiz() throws Exception {
        RestServer.put("/v1/exams/e2/sessions/s2/paper", PAPER);
        Activity activity = open("cmp://com.nd.sdp.component.elearning-exam-player/offline_exam?offline_exam_id=e2&session_id=s2");
        final View root = activity.getWindow().getDecorView();
        // The paper loads asynchronously; once two next buttons exist, both quiz pages are built.
        idleUntil(() -> views(root, R.id.tv_next_btn).size() == 2);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_paper_player);

        // Item 2 follows the two quiz pages and holds the answer card, as the title check
        // confirms. Smooth scrolling is off, so the switch is immediate.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Answer card", ((TextView) activity.findViewById(R.id.tv_header_center)).getText().toString());
        View grid = views(root, R.id.gv_answer_card).get(0);
        // Grid cells exist only after layout, so the grid is measured and laid out first.
        grid.measure(1000, 1000);
        grid.layout(0, 0, 1000, 1000);
        findText(grid, "2").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The cell reading 2 moves the pager to item 1, and the title shows the one-based 2/2.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/2", ((TextView) activity.findViewById(R.id.tv_header_center)).getText().toString());
    }

    @Test
    public void thePaperIsHandedInWithoutAskingWhenTheTimeRunsOut() throws Exception {
        // This copy of the paper swaps answer_time 0 for 600 and adds remain_time 3. The timer
        // therefore starts at 00:03 and runs out within the 4 seconds advanced below.
        RestServer.put("/v1/exams/e3/sessions/s3/paper", PAPER.replace("\"answer_time\":0", "\"answer_time\":600,\"remain_time\":3"));
        final Activity activity = open("cmp://com.nd.sdp.component.elearning-exam-player/online_exam?online_exam_id=e3&session_id=s3");
        final View root = activity.getWindow().getDecorView();
        idleUntil(() -> views(root, R.id.tv_next_btn).size() == 2);
        assertEquals("00:03", ((TextView) activity.findViewById(R.id.tv_time)).getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Finishing can come after the looper advance, so the test waits for it instead of
        // checking right away.
        idleUntil(activity::isFinishing);

        String submit = RestServer.get("/v1/exams/e3/sessions/s3/submit");
        // The body recorded at the submit path must carry auto_submit true. The body itself is the
        // failure message.
        assertTrue(submit, submit != null && submit.contains("\"auto_submit\":true"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPaperThatFailsToLoadSaysSoAndATapLoadsItAgain() throws Exception {
        String paper = "/v1/exams/e4/sessions/s4/paper";
        RestServer.put(paper, PAPER);
        // The refusal wins over the paper put just above, so the first load gets a 500 with this
        // error body.
        RestServer.refuse(paper, 500, "{\"code\":\"EXAM/CLOSED\",\"message\":\"closed\"}");
        Activity activity = open("cmp://com.nd.sdp.component.elearning-exam-player/online_exam?online_exam_id=e4&session_id=s4");
        final View root = activity.getWindow().getDecorView();
        final LoadingAndTipView tip = (LoadingAndTipView) views(root, R.id.view_loading_and_tip).get(0);
        idleUntil(() -> tip.getTipText().length() > 0);
        // The tip must end with Tap to retry; the full tip text is the failure message.
        assertTrue(tip.getTipText().toString(), tip.getTipText().toString().endsWith("Tap to retry"));

        // Status 0 with a null body lifts the refusal, so the retry gets the paper stored earlier.
        RestServer.refuse(paper, 0, null);
        // Child 1 of the tip view receives the retry tap.
        tip.getChildAt(1).performClick();
        idleUntil(() -> views(root, R.id.tv_next_btn).size() == 2);
        assertEquals(2, views(root, R.id.et_quiz_answer).size());
    }
}
