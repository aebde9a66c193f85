/*
 * Opens the exam analysis page through its component address and checks the review of a three-quiz
 * paper: adding a quiz to the wrong book and switching to the wrong-only view. RestServer serves
 * session s2's paper and the answers to q1 (right) and q2 (wrong), leaving q3 unanswered. The
 * activity is built from the intent that goPage recorded, and waitFor pumps the looper until the
 * pager holds three pages. body finds each page's AnalyseBodyFragment through its PROBLEM_POSITION
 * argument inside the fragment tagged container, and the sticky ON_PREPARE_QUIZ_READY event is
 * cleared after each test so that a later test does not receive it.
 */
package com.nd.ele.android.measure.problem.qti.vp.container.analyse;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.measure.problem.qti.vp.body.analyse.AnalyseBodyFragment;
import com.nd.ele.android.measure.problem.qti.vp.body.api.JsNotifyService;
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

import java.time.Duration;
import java.util.concurrent.Callable;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AnalyseContainerFragmentTest {
    /**
     * Base path of the session; the paper and answer paths are built on it and must match exam_id
     * e2 and session_id s2 in the page address.
     */
    private static final String SESSION = "/v1/exams/e2/sessions/s2";

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @After
    public void clearStickyEvents() {
        EventBus.clearStickyEvents("ele.measure.problem.ON_PREPARE_QUIZ_READY");
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Runs up to 250 rounds of 20 ms, about 5 seconds, draining the looper before each sleep,
        // and returns without failing when time runs out.
        for (int i = 0; i < 250 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static AnalyseBodyFragment body(MeasureProblemActivity activity, int position) {
        Fragment container = activity.getSupportFragmentManager().findFragmentByTag("container");
        for (Fragment f : container.getChildFragmentManager().getFragments()) {
            // Matching on the PROBLEM_POSITION argument rather than on list index ties the result
            // to a page position; null comes back when no page for that position exists.
            if (f instanceof AnalyseBodyFragment && f.getArguments().getInt("PROBLEM_POSITION") == position) {
                return (AnalyseBodyFragment) f;
            }
        }
        return null;
    }

    @Test
    public void reviewShowsWrongQuizzesOnlyAndAddsAQuizToTheWrongBook() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RestServer.put(SESSION + "/paper", "{\"questions\":[{\"id\":\"q1\",\"content\":\"quiz one\"},"
                + "{\"id\":\"q2\",\"content\":\"quiz two\"},{\"id\":\"q3\",\"content\":\"quiz three\"}]}");
        RestServer.put(SESSION + "/answers/q1", "{\"question_id\":\"q1\",\"answer\":\"A\",\"is_right\":true}");
        RestServer.put(SESSION + "/answers/q2", "{\"question_id\":\"q2\",\"answer\":\"C\",\"is_right\":false}");

        // goPage returns true when the address resolves to a page.
        assertTrue(AppFactory.instance().goPage(app, "cmp://com.nd.hy.e-exam/exam_analyse?exam_id=e2&session_id=s2&source=exam"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        final MeasureProblemActivity activity = Robolectric.buildActivity(MeasureProblemActivity.class, intent).setup().get();
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_problem);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        assertEquals(3, pager.getAdapter().getCount());

        // the quiz player page has drawn the first quiz
        WebView webView = (WebView) body(activity, 0).getView().findViewById(R.id.webview);
        ((JsNotifyService) shadowOf(webView).getJavascriptInterface("JsNotifyApi")).loadQuizFinished(0);
        // One second of looper time lets the work posted by loadQuizFinished run before the
        // add-to-wrong-book row is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        View addWrong = body(activity, 0).getView().findViewById(R.id.ll_add_to_error_book);
        assertEquals(View.VISIBLE, addWrong.getVisibility());
        addWrong.findViewById(R.id.tv_add_wrong_quiz).performClick();
        // The posted wrong question must name q1 and session s2, which ties it to the reviewed
        // quiz.
        waitFor(() -> RestServer.get("/v1/wrong_questions") != null && RestServer.get("/v1/wrong_questions").contains("q1"));
        assertTrue(RestServer.get("/v1/wrong_questions").contains("\"session_id\":\"s2\""));

        View analyseSwitch = activity.findViewById(R.id.rg_analyse_change);
        assertEquals(View.VISIBLE, analyseSwitch.getVisibility());
        // Advances the looper by 30 seconds so that delayed work already posted has run before the
        // switch is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // Draining the looper after the click lets the adapter shrink before its count is read.
        activity.findViewById(R.id.rb_error_analyse).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the wrong q2 and the unanswered q3
        assertEquals(2, pager.getAdapter().getCount());
    }
}
