/*
 * Checks the exam result page for three finished sessions: a passed score with a retry button, a
 * retry of a brushed exercise, and the wrong-answer-book tip for a session reached from a course.
 * Each test serves a session and an exam detail under its own ids. open then routes the
 * exam_result URI, with any extra query parameters, and waits for the score text. Query parameters
 * such as module_type, response_type and source are part of each case's setup alongside the served
 * JSON.
 */
package com.nd.hy.android.e.exam.center.main.view.result.exam;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.measure.problem.common.config.MeasureProblemConfig;
import com.nd.ele.android.measure.problem.common.type.MeasureResponseType;
import com.nd.ele.android.measure.problem.qti.vp.container.base.MeasureProblemActivity;
import com.nd.hy.android.e.exam.center.main.view.ExamCenterContainerActivity;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExamResultFragmentTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    /**
     * Routes url, builds the container activity from the recorded intent and polls until the view
     * textId has text. Each round idles the main looper before looking, so a result that has
     * already been posted is seen without a sleep. Stops after 200 rounds of 20 ms and returns the
     * activity either way.
     */
    private static ExamCenterContainerActivity open(String url, int textId) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(AppFactory.instance().goPage(app, url));
        Intent intent = shadowOf(app).getNextStartedActivity();
        ExamCenterContainerActivity activity = Robolectric.buildActivity(ExamCenterContainerActivity.class, intent).setup().get();
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The view can be null until the result fragment is inflated.
            TextView text = (TextView) activity.findViewById(textId);
            if (text != null && text.getText().length() > 0) {
                break;
            }
            Thread.sleep(20);
        }
        return activity;
    }

    @Test
    public void passedExamShowsScorePassAndAnswerAgain() throws Exception {
        RestServer.put("/v1/exams/x1/sessions/s1", "{\"session_id\":\"s1\",\"status\":80,\"user_exam_data\":"
                + "{\"score\":88.5,\"cost_times\":65,\"paper_question_type\":1,\"start_time\":\"2026-12-14T08:00:00\"}}");
        RestServer.put("/v1/exams/x1/detail", "{\"id\":\"x1\",\"name\":\"Rhythm\",\"status\":32,\"passing_score\":60,"
                + "\"history_able\":true,\"user_exam_data\":{\"finish_time\":\"2026-12-14T08:30:00\"}}");

        ExamCenterContainerActivity activity = open("cmp://com.nd.elearning.exam-center/exam_result?exam_id=x1&session_id=s1",
                R.id.tv_exam_result_score);

        // 88.5 is shown as served. Since it is above passing_score 60, the status reads Passed.
        assertEquals("88.5", ((TextView) activity.findViewById(R.id.tv_exam_result_score)).getText().toString());
        assertEquals("Passed", ((TextView) activity.findViewById(R.id.tv_exam_result_pass_status)).getText().toString());
        TextView response = (TextView) activity.findViewById(R.id.tv_response);
        // The detail here sets history_able true, and the retry button is expected to be enabled.
        assertEquals("Start again", response.getText().toString());
        assertTrue(response.isEnabled());
    }

    @Test
    public void answeringABrushedPaperAgainBrushesItAgain() throws Exception {
        RestServer.put("/v1/exams/x2/sessions/s2", "{\"session_id\":\"s2\",\"status\":80,\"user_exam_data\":"
                + "{\"score\":40,\"cost_times\":30,\"paper_question_type\":1,\"start_time\":\"2026-12-14T08:00:00\"}}");
        RestServer.put("/v1/exams/x2/detail", "{\"id\":\"x2\",\"name\":\"Beats\",\"status\":32,\"passing_score\":60,"
                + "\"user_exam_data\":{\"finish_time\":\"2026-12-14T08:30:00\"}}");
        // module_type=exercise and response_type=brush come from the URI, not from the served
        // JSON.
        ExamCenterContainerActivity activity = open("cmp://com.nd.elearning.exam-center/exam_result?exam_id=x2&session_id=s2"
                + "&module_type=exercise&response_type=brush", R.id.tv_exam_result_score);

        // The click records a start of MeasureProblemActivity, and its config is read from the
        // intent extra.
        activity.findViewById(R.id.tv_response).performClick();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MeasureProblemActivity.class.getName(), next.getComponent().getClassName());
        MeasureProblemConfig config = (MeasureProblemConfig) next.getSerializableExtra("MEASURE_PROBLEM_CONFIG");
        // x2 is the exam id given in both the URI and the served detail.
        assertEquals("x2", config.getExamId());
        assertEquals(MeasureResponseType.BRUSH, config.getMeasureResponseType());
    }

    @Test
    public void wrongAnswersFromACourseShowTheWrongAnswerBookTip() throws Exception {
        RestServer.put("/v1/exams/x3/sessions/s3", "{\"session_id\":\"s3\",\"status\":80,\"user_exam_data\":"
                + "{\"score\":40,\"correct_rate\":40,\"paper_question_type\":1,\"start_time\":\"2026-12-14T08:00:00\"}}");
        RestServer.put("/v1/exams/x3/detail", "{\"id\":\"x3\",\"name\":\"Tones\",\"status\":32,\"passing_score\":60}");
        // source=course is the parameter this case adds, and the wrong-answer-book tip is expected
        // to appear with it.
        ExamCenterContainerActivity activity = open("cmp://com.nd.elearning.exam-center/exam_result?exam_id=x3&session_id=s3"
                + "&source=course", R.id.tv_exam_result_score);

        // The tip is found by tag in the activity's own fragment manager. open waited only for the
        // score, so the tip is expected to be shown by then. Its text is read through the dialog's
        // window.
        android.support.v4.app.DialogFragment tip = (android.support.v4.app.DialogFragment) activity
                .getSupportFragmentManager().findFragmentByTag(WrongCollectionTipDialogFragment.TAG);
        assertEquals("Questions you answer wrong are kept in your wrong-answer book",
                ((TextView) tip.getDialog().findViewById(R.id.tv_confirm_content)).getText().toString());
    }
}
