/*
 * Checks the pass-barrier response mode, where quizzes are answered one at a time and each answer
 * is judged when confirmed. The test seeds a two-question paper, opens the screen with
 * response_type=pass_barrier, answers the first quiz through the player's JavaScript interface and
 * presses the confirm button. It then expects the answer saved on RestServer, an error result
 * shown, the pager moved on to the second quiz, and the barrier exit dialog counting the one quiz
 * still open. waitFor pumps the main looper between polls because loading, saving and judging are
 * asynchronous.
 */
package com.nd.ele.android.measure.problem.qti.vp.container.response;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.measure.problem.qti.vp.body.api.JsNotifyService;
import com.nd.ele.android.measure.problem.qti.vp.body.response.ResponseBodyBarrierFragment;
import com.nd.ele.android.measure.problem.qti.vp.container.base.MeasureProblemActivity;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResponseContainerBarrierFragmentTest {
    /**
     * Session for exam e8 and session s8, matching the ids in the page URL.
     */
    private static final String SESSION = "/v1/exams/e8/sessions/s8";

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @After
    public void clearStickyEvents() {
        EventBus.clearStickyEvents("ele.measure.problem.ON_PREPARE_QUIZ_READY");
    }

    /**
     * Polls up to 250 times with a main looper idle and a 20 ms sleep each round, about 5 seconds,
     * then returns silently if the condition never held.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void aBarrierIsPassedQuizByQuizWithEachAnswerJudgedOnConfirm() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Two questions, so that q1 is not the last quiz of the barrier and its button confirms
        // instead of submitting.
        RestServer.put(SESSION + "/paper", "{\"exam_name\":\"Barrier\",\"questions\":["
                + "{\"id\":\"q1\",\"content\":\"quiz one\"},{\"id\":\"q2\",\"content\":\"quiz two\"}]}");

        assertTrue(AppFactory.instance().goPage(app,
                "cmp://com.nd.hy.e-exam/exam_response?exam_id=e8&session_id=s8&response_type=pass_barrier"));
        final MeasureProblemActivity activity = Robolectric.buildActivity(MeasureProblemActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        final Fragment container = activity.getSupportFragmentManager().findFragmentByTag("container");
        // pass_barrier must select the barrier container fragment for the "container" tag.
        assertTrue(container instanceof ResponseContainerBarrierFragment);
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_problem);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);

        // Chooses the body for position 0 by its PROBLEM_POSITION argument instead of relying on
        // the order of the child fragment list.
        ResponseBodyBarrierFragment body = null;
        for (Fragment f : container.getChildFragmentManager().getFragments()) {
            if (f instanceof ResponseBodyBarrierFragment && f.getArguments().getInt("PROBLEM_POSITION") == 0) {
                body = (ResponseBodyBarrierFragment) f;
            }
        }
        View bodyView = body.getView();
        JsNotifyService page = (JsNotifyService) shadowOf((WebView) bodyView.findViewById(R.id.webview))
                .getJavascriptInterface("JsNotifyApi");
        // loadQuizFinished before answerChange follows the player's order: the quiz is drawn
        // first, then answered.
        page.loadQuizFinished(0);
        page.answerChange(0, "B");
        shadowOf(Looper.getMainLooper()).idle();

        // not the last quiz of a barrier: the button confirms the answer instead of submitting
        TextView confirm = (TextView) bodyView.findViewById(R.id.tv_submit_answer);
        assertEquals(app.getString(R.string.hy_pbm_confirm), confirm.getText().toString());
        confirm.performClick();
        final TextView result = (TextView) bodyView.findViewById(R.id.tv_response_result);
        // The result view becomes visible only after the confirm click has saved and judged the
        // answer, so the test waits for it.
        waitFor(() -> result.getVisibility() == View.VISIBLE);

        assertTrue(RestServer.get(SESSION + "/answers/q1").contains("\"answer\":\"B\""));
        // "B" is judged wrong here, so the result shows the error string; the pager then advances
        // to position 1 by itself, which the next wait checks.
        assertEquals(app.getString(R.string.hyee_error), result.getText().toString());
        waitFor(() -> pager.getCurrentItem() == 1);
        assertEquals(1, pager.getCurrentItem());

        // leaving half way: the exit dialog counts the quiz still to answer
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        android.support.v4.app.DialogFragment exit = (android.support.v4.app.DialogFragment) activity
                .getSupportFragmentManager().findFragmentByTag("BarrierExitDialogFragment");
        // With q1 answered and q2 left, the barrier exit dialog names one unanswered quiz; the
        // text is compared as a literal string.
        assertEquals("Quizzes not answered yet: 1. Exit?",
                ((TextView) exit.getDialog().findViewById(R.id.tv_confirm_content)).getText().toString());
    }
}
