/*
 * Robolectric tests for the exam answering screen. Each test opens it through an AppFactory page
 * address against a paper stored in RestServer, then plays the quiz player page by calling the
 * JavaScript interfaces the body fragments register on their WebViews. They cover saving and
 * manually submitting an answer, automatic submission, choosing a device-cached answer over a
 * saved one, brush mode's analysis-then-submit order, the note menu, and a courseware entry that
 * starts nothing. waitFor runs the main looper and sleeps in turns until a condition holds or
 * about five seconds pass. It never fails, so each test asserts after it.
 */
package com.nd.ele.android.measure.problem.qti.vp.container.response;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.measure.problem.qti.vp.body.api.JsDataBridgeService;
import com.nd.ele.android.measure.problem.qti.vp.body.api.JsNotifyService;
import com.nd.ele.android.measure.problem.qti.vp.body.response.ResponseBodyBrushFragment;
import com.nd.ele.android.measure.problem.qti.vp.body.response.ResponseBodyNormalFragment;
import com.nd.ele.android.measure.problem.qti.vp.container.base.MeasureProblemActivity;
import com.nd.ele.android.measure.problem.qti.vp.container.submit.ManualSubmitDialogFragment;
import com.nd.ele.android.note.pages.NoteContainerActivity;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.e.exam.center.main.view.ExamCenterContainerActivity;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResponseContainerFragmentTest {
    /**
     * Server path of session s1 in exam e1. The paper, answers and submit paths all live under it.
     */
    private static final String SESSION = "/v1/exams/e1/sessions/s1";

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @After
    public void clearStickyEvents() {
        // The quiz-ready event is sticky, so unless cleared here it would also reach the next
        // test's screen.
        EventBus.clearStickyEvents("ele.measure.problem.ON_PREPARE_QUIZ_READY");
    }

    private static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // Checks before each turn and stops as soon as the condition holds: at most 250 turns of
        // one idle plus a 20 ms sleep.
        for (int i = 0; i < 250 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void answeringAPaperSavesTheAnswerAndSubmitsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RestServer.put(SESSION + "/paper", "{\"exam_name\":\"Unit test\",\"questions\":["
                + "{\"id\":\"q1\",\"content\":\"quiz one\"},{\"id\":\"q2\",\"content\":\"quiz two\"}]}");

        // goPage returns whether the address was handled. Under Robolectric it records the intent
        // instead of showing the screen.
        assertTrue(AppFactory.instance().goPage(app, "cmp://com.nd.hy.e-exam/exam_response?exam_id=e1&session_id=s1"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        final MeasureProblemActivity activity = Robolectric.buildActivity(MeasureProblemActivity.class, intent).setup().get();
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_problem);
        // The adapter appears once the paper arrives, with one page per question: two here.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        assertEquals(2, pager.getAdapter().getCount());

        Fragment container = activity.getSupportFragmentManager().findFragmentByTag("container");
        ResponseBodyNormalFragment body = null;
        // Scans the container's child fragments for the normal body at position 0, since the pager
        // may also hold a neighbouring page. body stays null if none matches.
        for (Fragment f : container.getChildFragmentManager().getFragments()) {
            if (f instanceof ResponseBodyNormalFragment && f.getArguments().getInt("PROBLEM_POSITION") == 0) {
                body = (ResponseBodyNormalFragment) f;
            }
        }
        WebView webView = (WebView) body.getView().findViewById(R.id.webview);
        // The quiz position reaches the player page as the i query parameter.
        assertEquals("file:///android_asset/ele/measure/problem/qti-player/index.html?i=0", shadowOf(webView).getLastLoadedUrl());

        // what the quiz player page calls: the quiz is drawn, the user answers it
        JsNotifyService page = (JsNotifyService) shadowOf(webView).getJavascriptInterface("JsNotifyApi");
        page.loadQuizFinished(0);
        page.answerChange(0, "A");
        // Advances the looper clock 30 seconds so tasks posted with a delay up to then also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));

        TextView submit = (TextView) activity.findViewById(R.id.tv_submit);
        assertEquals(View.VISIBLE, submit.getVisibility());
        submit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ManualSubmitDialogFragment dialog = (ManualSubmitDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ManualSubmitDialogFragment.TAG);
        View dialogView = dialog.getView();
        // The confirm text is the submit-done string formatted with 1, after one of the two
        // quizzes was answered.
        assertEquals(app.getString(R.string.hyee_submit_done, 1),
                ((TextView) dialogView.findViewById(R.id.tv_confirm_content)).getText().toString());

        // Confirming leads to the activity finishing. The checks then read what the server
        // received for the answer and the submit.
        dialogView.findViewById(R.id.tv_confirm_sure).performClick();
        waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertTrue(RestServer.get(SESSION + "/answers/q1").contains("\"answer\":\"A\""));
        // auto_submit is false here for the user's own submit, against true in the time-out test.
        assertTrue(RestServer.get(SESSION + "/submit").contains("\"auto_submit\":false"));
        // Once submitted, the screen starts the exam center.
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(ExamCenterContainerActivity.class.getName(), result.getComponent().getClassName());
    }

    @Test
    public void enteringACoursewareQuizWhoseContentIsNoCoursewareDoesNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A paper whose single question has res_type courseware. Pressing enter for it must start
        // no activity.
        RestServer.put("/v1/exams/e10/sessions/s10/paper", "{\"questions\":[{\"id\":\"q1\",\"res_type\":\"courseware\",\"content\":\"quiz\"}]}");

        assertTrue(AppFactory.instance().goPage(app, "cmp://com.nd.hy.e-exam/exam_response?exam_id=e10&session_id=s10"));
        final MeasureProblemActivity activity = Robolectric.buildActivity(MeasureProblemActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_problem);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.tv_enter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // null means the click started no activity.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void whenTheTimeIsOutThePaperIsSubmittedAutomatically() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With this user_finish_time, the screen finishes and submits with no user action.
        RestServer.put("/v1/exams/e5/sessions/s5/paper", "{\"user_finish_time\":1,\"questions\":[{\"id\":\"q1\",\"content\":\"quiz\"}]}");

        assertTrue(AppFactory.instance().goPage(app, "cmp://com.nd.hy.e-exam/exam_response?exam_id=e5&session_id=s5"));
        final MeasureProblemActivity activity = Robolectric.buildActivity(MeasureProblemActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertTrue(RestServer.get("/v1/exams/e5/sessions/s5/submit").contains("\"auto_submit\":true"));
    }

    @Test
    public void answersOnTheDeviceThatDifferFromTheSavedOnesAreKeptWhenTheUserChoosesThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RestServer.put("/v1/exams/e6/sessions/s6/paper", "{\"questions\":[{\"id\":\"q1\",\"content\":\"quiz\"}]}");
        // The server holds "saved" for q1, while the answer cache holds "on device" under the
        // exam, session and question ids joined by underscores, so opening the screen meets a
        // conflict.
        RestServer.put("/v1/exams/e6/sessions/s6/answers/q1", "{\"question_id\":\"q1\",\"answer\":\"saved\"}");
        app.getSharedPreferences("hyee_answer_cache", 0).edit().putString("e6_s6_q1", "on device").commit();

        assertTrue(AppFactory.instance().goPage(app, "cmp://com.nd.hy.e-exam/exam_response?exam_id=e6&session_id=s6"));
        final MeasureProblemActivity activity = Robolectric.buildActivity(MeasureProblemActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("showAnswerConflictDialog") != null);
        android.support.v4.app.DialogFragment conflict = (android.support.v4.app.DialogFragment) activity
                .getSupportFragmentManager().findFragmentByTag("showAnswerConflictDialog");
        ((android.app.AlertDialog) conflict.getDialog()).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_problem);
        assertEquals(1, pager.getAdapter().getCount());
        Fragment container = activity.getSupportFragmentManager().findFragmentByTag("container");
        WebView webView = (WebView) container.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.webview);
        // The page reads data through the object registered as JsDataBridgeApi. Position 0's user
        // answer must be the device one.
        JsDataBridgeService page = (JsDataBridgeService) shadowOf(webView).getJavascriptInterface("JsDataBridgeApi");
        assertEquals("on device", page.getUserAnswer(0));
    }

    @Test
    public void aBrushedPaperShowsTheQuizResultBeforeAskingToSubmit() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RestServer.put("/v1/exams/e9/sessions/s9/paper", "{\"questions\":[{\"id\":\"q1\",\"content\":\"recite\"}]}");

        // response_type=brush makes the body a ResponseBodyBrushFragment, as checked below.
        assertTrue(AppFactory.instance().goPage(app,
                "cmp://com.nd.hy.e-exam/exam_response?exam_id=e9&session_id=s9&response_type=brush"));
        final MeasureProblemActivity activity = Robolectric.buildActivity(MeasureProblemActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        final Fragment container = activity.getSupportFragmentManager().findFragmentByTag("container");
        waitFor(() -> !container.getChildFragmentManager().getFragments().isEmpty());
        Fragment body = container.getChildFragmentManager().getFragments().get(0);
        assertTrue(body instanceof ResponseBodyBrushFragment);

        WebView webView = (WebView) body.getView().findViewById(R.id.webview);
        JsNotifyService page = (JsNotifyService) shadowOf(webView).getJavascriptInterface("JsNotifyApi");
        page.loadQuizFinished(0);
        page.answerChange(0, "recited");
        // The page reports quiz 0, the only quiz, as done, so its button shows the submit label.
        page.showResultOrSubmitButton(0);
        shadowOf(Looper.getMainLooper()).idle();

        // the last quiz: its button submits, first showing the quiz's analysis
        TextView submit = (TextView) body.getView().findViewById(R.id.tv_submit_answer);
        assertEquals(app.getString(R.string.hyee_submit), submit.getText().toString());
        // The click first asks the player to show the analysis, seen as the last evaluated script,
        // and only then opens the submit dialog.
        submit.performClick();
        assertEquals("QtiPlayerApi.showAnalyseResult()", shadowOf(webView).getLastEvaluatedJavascript());
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(ManualSubmitDialogFragment.TAG) != null);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(ManualSubmitDialogFragment.TAG) != null);
    }

    @Test
    public void aPaperForANoteBusinessOffersTheNoteMenuWhichWritesANoteOnTheQuiz() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RestServer.put("/v1/exams/e7/sessions/s7/paper", "{\"questions\":[{\"id\":\"q7\",\"content\":\"quiz\"}]}");
        String course = "cmp://com.nd.sdp.component.elearning-businesscourse/course?course_id=c7";

        // Uri.encode keeps the note business address as one query value. The other-data parameter
        // is left empty.
        assertTrue(AppFactory.instance().goPage(app, "cmp://com.nd.hy.e-exam/exam_response?exam_id=e7&session_id=s7"
                + "&note_biz_cmp=" + Uri.encode(course) + "&note_biz_param=p7&note_biz_other_data="));
        final MeasureProblemActivity activity = Robolectric.buildActivity(MeasureProblemActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        final TextView more = (TextView) activity.findViewById(R.id.tv_more);
        // The more button is shown once the paper loads for a note business, while the mark button
        // stays gone.
        waitFor(() -> more.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.tv_mark).getVisibility());

        more.performClick();
        ListView menu = (ListView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.menu_list);
        assertEquals(2, menu.getAdapter().getCount());
        // Item 1, the second of the two menu entries, is clicked through the adapter's own view
        // for it.
        menu.performItemClick(menu.getAdapter().getView(1, null, menu), 1, 1);
        Intent note = null;
        // Polls up to 200 turns for the note activity's intent, since it is started only after
        // main-looper work runs.
        for (int i = 0; i < 200 && note == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            note = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(NoteContainerActivity.class.getName(), note.getComponent().getClassName());
        // The note targets the quiz's question id and carries the business address and parameter
        // from the page address.
        assertEquals("q7", note.getStringExtra("target_id"));
        assertEquals(course, note.getStringExtra("biz_url"));
        assertEquals("p7", note.getStringExtra("biz_param"));
    }
}
