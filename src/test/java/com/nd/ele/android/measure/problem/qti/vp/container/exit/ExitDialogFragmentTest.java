/*
 * Drives the quiz response screen end to end under Robolectric to check that leaving it through
 * the exit dialog saves a changed answer and then closes the activity. The test seeds a
 * one-question paper on RestServer, opens the screen through an AppFactory page URL, reports an
 * answer the way the quiz player's script would, presses back and confirms the dialog. The waitFor
 * helper pumps the main looper between polls because the paper loads and the answer is saved
 * asynchronously.
 */
package com.nd.ele.android.measure.problem.qti.vp.container.exit;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.measure.problem.qti.vp.body.api.JsNotifyService;
import com.nd.ele.android.measure.problem.qti.vp.body.response.ResponseBodyNormalFragment;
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
public class ExitDialogFragmentTest {
    /**
     * Session path for exam e3 and session s3, the same ids the page URL passes, so the app reads
     * the paper and writes answers under it.
     */
    private static final String SESSION = "/v1/exams/e3/sessions/s3";

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    /**
     * Runs after each test so that a quiz-ready event kept by the bus is not delivered to an
     * activity built by a later test.
     */
    @After
    public void clearStickyEvents() {
        EventBus.clearStickyEvents("ele.measure.problem.ON_PREPARE_QUIZ_READY");
    }

    /**
     * Polls up to 250 times, idling the main looper and sleeping 20 ms each round, so it gives up
     * after about 5 seconds without throwing; the caller's next assertion or lookup is what fails
     * then.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void exitingSavesTheChangedAnswersAndCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RestServer.put(SESSION + "/paper", "{\"questions\":[{\"id\":\"q1\",\"content\":\"quiz one\"}]}");

        // Under Robolectric goPage only records the started intent; the next two lines take that
        // intent and build the activity from it with setup().
        assertTrue(AppFactory.instance().goPage(app, "cmp://com.nd.hy.e-exam/exam_response?exam_id=e3&session_id=s3"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        final MeasureProblemActivity activity = Robolectric.buildActivity(MeasureProblemActivity.class, intent).setup().get();
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_problem);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 1);
        Fragment container = activity.getSupportFragmentManager().findFragmentByTag("container");
        Fragment body = container.getChildFragmentManager().getFragments().get(0);
        assertTrue(body instanceof ResponseBodyNormalFragment);
        WebView webView = (WebView) body.getView().findViewById(R.id.webview);
        ((JsNotifyService) shadowOf(webView).getJavascriptInterface("JsNotifyApi")).answerChange(0, "B");
        shadowOf(Looper.getMainLooper()).idle();

        // Back press should add the exit dialog under its tag; the looper is idled first so the
        // fragment transaction has run.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        ExitDialogFragment dialog = (ExitDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ExitDialogFragment");
        View dialogView = dialog.getView();
        // no time limit: the exercise text
        assertEquals(app.getString(R.string.hyee_exercise_exit_tip),
                ((TextView) dialogView.findViewById(R.id.tv_confirm_content)).getText().toString());
        dialogView.findViewById(R.id.tv_confirm_sure).performClick();
        waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        // The answer for q1 must have reached the server before the activity finished, not merely
        // be held on the device.
        assertTrue(RestServer.get(SESSION + "/answers/q1").contains("\"answer\":\"B\""));
    }
}
