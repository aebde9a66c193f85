/*
 * Tests the quiz player end to end and holds the helpers the other player tests import. open turns
 * a component URL into the started intent and builds the answering activity from it. The
 * activity's controller goes into a static list that closeAll empties after each test. idleUntil
 * polls a condition while pumping the main looper, because server replies arrive on other threads.
 * views collects every view with an id under a root. The tests answer a paper and submit it
 * through the confirm dialog, then answer in exam mode and reopen the analysis sheet.
 */
package com.nd.ele.android.exp.core.player.quiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.exp.main.response.ResponseContainerActivity;
import com.nd.hy.android.problem.util.ui.FastClickUtil;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuizPlayerFragmentTest {
    /**
     * Two fill-in questions, q1 keyed 2 and q2 keyed 1. Tests count their views on this basis: two
     * of an id means both pages exist.
     */
    public static final String PAPER = "{\"title\":\"Knots\",\"answer_time\":0,\"user_paper_answer_id\":\"u1\",\"questions\":["
            + "{\"id\":\"q1\",\"content\":\"Reef knot ends?\",\"answer\":\"2\",\"qt_info\":{\"code\":\"FILL\",\"player_mode\":\"qti\"}},"
            + "{\"id\":\"q2\",\"content\":\"Bowline loops?\",\"answer\":\"1\",\"qt_info\":{\"code\":\"FILL\",\"player_mode\":\"qti\"}}]}";

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    /**
     * Static and shared by every test class that opens screens through open. Without the clear in
     * closeAll, controllers from earlier tests would be destroyed a second time.
     */
    private static final List<ActivityController<ResponseContainerActivity>> OPENED = new ArrayList<>();

    /**
     * The URL is routed to a page, and that page's started intent is taken from the application's
     * shadow. The caller must not have started another activity in between.
     */
    public static Activity open(String url) {
        Application app = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(app, url);
        return open(shadowOf(app).getNextStartedActivity());
    }

    /** Opens the answering screen that a page or a screen started. */
    public static Activity open(Intent intent) {
        // The clock starts again in each test: a tap of an earlier test must not make the first tap
        // here a double tap.
        FastClickUtil.isFastDoubleClick();
        // Any URL that does not lead to the answering screen fails here, before anything is built.
        assertEquals(ResponseContainerActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<ResponseContainerActivity> controller = Robolectric.buildActivity(ResponseContainerActivity.class, intent);
        OPENED.add(controller);
        // setup runs the lifecycle through to resume, so the pages start their loading before open
        // returns.
        return controller.setup().get();
    }

    @After
    public void close() {
        closeAll();
    }

    /** Destroys the answering screens a test opened, so their pages leave the event bus. */
    public static void closeAll() {
        for (ActivityController<ResponseContainerActivity> controller : OPENED) {
            // Controllers are torn down in the order they were opened.
            controller.pause().stop().destroy();
        }
        OPENED.clear();
    }

    /** Runs the main looper until the check holds (HTTP answers come on other threads). */
    public static void idleUntil(java.util.concurrent.Callable<Boolean> check) throws Exception {
        // Polls every 20 ms for up to 20 s. On timeout it returns without failing, and the
        // caller's assertions report the problem. The last idle runs once more so work posted just
        // as the check turned true also runs.
        long deadline = System.currentTimeMillis() + 20000;
        while (!check.call() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The views with an id, in layout order (the pager's pages in the order they were made). */
    public static List<View> views(View root, int id) {
        // Walks depth first, each root before its children, so results follow layout order. A root
        // without the id adds nothing itself, but its children are still searched.
        List<View> found = new ArrayList<>();
        if (root.getId() == id) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    @Test
    public void answersTheQuizzesOneByOneAndSubmitsThePaperAfterAsking() throws Exception {
        // Creating a session for e1 returns s1, which is the id the paper path below is keyed by.
        RestServer.answer("/v1/exams/e1/sessions", "{\"id\":\"s1\"}");
        RestServer.put("/v1/exams/e1/sessions/s1/paper", PAPER);
        final Activity activity = open("cmp://com.nd.sdp.component.elearning-exam-player/online_exam?online_exam_id=e1");
        final View root = activity.getWindow().getDecorView();
        idleUntil(() -> views(root, R.id.tv_next_btn).size() == 2);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_paper_player);

        View next = views(root, R.id.tv_next_btn).get(0);
        // The next button stays disabled until the first quiz has an answer.
        assertFalse(next.isEnabled());
        ((EditText) views(root, R.id.et_quiz_answer).get(0)).setText("2");
        assertTrue(next.isEnabled());
        next.performClick();
        // Next moves the pager from page 0 to page 1.
        assertEquals(1, pager.getCurrentItem());

        ((EditText) views(root, R.id.et_quiz_answer).get(1)).setText("3");
        views(root, R.id.tv_next_btn).get(1).performClick();
        // Next on the last page asks before submitting, so the looper is idled to let the dialog
        // show.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(activity::isFinishing);

        String submit = RestServer.get("/v1/exams/e1/sessions/s1/submit");
        // Submitting through the dialog is a manual hand-in, so the body must carry auto_submit
        // false and both typed answers, 2 and 3.
        assertTrue(submit, submit.contains("\"auto_submit\":false"));
        assertTrue(submit, submit.contains("\"question_id\":\"q1\"") && submit.contains("\"answer\":\"2\""));
        assertTrue(submit, submit.contains("\"answer\":\"3\""));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anExerciseInExamModeIsAnsweredAsAnExamAndItsAnalysisShowsTheHandedInAnswersUnmarked() throws Exception {
        RestServer.put("/v1/exams/c7/sessions/s7/paper", PAPER);
        // jump_type 2 is expected to run the exercise as an exam, so it has no can-do toggle and
        // no per-quiz submit.
        final Activity activity = open("cmp://com.nd.sdp.component.elearning-exam-player/exercise?course_id=c7&session_id=s7&jump_type=2");
        final View root = activity.getWindow().getDecorView();
        idleUntil(() -> views(root, R.id.tv_next_btn).size() == 2);

        assertTrue(views(root, R.id.rb_can_do).isEmpty() && views(root, R.id.tv_submit_answer).isEmpty());
        ((EditText) views(root, R.id.et_quiz_answer).get(0)).setText("2");
        ((ViewPager) activity.findViewById(R.id.vp_paper_player)).setCurrentItem(2);
        // Page index 2 lies past the two quiz pages at 0 and 1, and the wait expects exactly one
        // submit view there.
        idleUntil(() -> views(root, R.id.tv_submit).size() == 1);
        views(root, R.id.tv_submit).get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(activity::isFinishing);

        // jump_type 3 reopens the same session as an analysis sheet, built as a second screen in
        // the same test.
        View sheet = open("cmp://com.nd.sdp.component.elearning-exam-player/exercise?course_id=c7&session_id=s7&jump_type=3")
                .getWindow().getDecorView();
        idleUntil(() -> views(sheet, R.id.tv_quiz_analyse).size() == 2);
        // q1 shows the answer 2 handed in earlier, and its analysis shows only its key, with no
        // Right or Wrong line.
        assertEquals("2", ((EditText) views(sheet, R.id.et_quiz_answer).get(0)).getText().toString());
        assertEquals("Answer: 2", ((TextView) views(sheet, R.id.tv_quiz_analyse).get(0)).getText().toString());
        // q2 was never answered, so its field is empty, while its analysis still shows key 1.
        assertEquals("", ((EditText) views(sheet, R.id.et_quiz_answer).get(1)).getText().toString());
        assertEquals("Answer: 1", ((TextView) views(sheet, R.id.tv_quiz_analyse).get(1)).getText().toString());
    }
}
