package com.nd.ele.exercise.sdp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.ele.exercise.utils.SharePrefUtil;
import com.nd.ele.exercise.view.ExerciseResultActivity;
import com.nd.ele.exercise.view.StartExerciseActivity;
import com.nd.hy.android.lesson.core.views.CourseStudyActivity;
import com.nd.hy.android.lesson.data.store.BusinessCourseStore;
import com.nd.hy.android.lesson.data.store.CourseStudyDataManager;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.uc.account.NdUc;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.RestServer;

import static com.nd.ele.android.exp.core.player.quiz.QuizPlayerFragmentTest.closeAll;
import static com.nd.ele.android.exp.core.player.quiz.QuizPlayerFragmentTest.idleUntil;
import static com.nd.ele.android.exp.core.player.quiz.QuizPlayerFragmentTest.open;
import static com.nd.ele.android.exp.core.player.quiz.QuizPlayerFragmentTest.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EleExerciseComponentTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    private ActivityController<CourseStudyActivity> mCourse;

    @After
    public void close() throws Exception {
        if (mCourse != null) {
            mCourse.pause().stop().destroy();
        }
        closeAll();
        // the wrong-book tip shows once per user, and ExerciseResultFragmentTest expects its first time
        SharePrefUtil.getInstance(RuntimeEnvironment.getApplication()).setValue("key_wrong_question" + UCManagerUtil.getUserId(), true);
        NdUc.getIAuthenticationManager().logout();
        BusinessCourseStore.clear();
        CourseStudyDataManager.clear();
    }

    @Test
    public void anExerciseCoursesButtonStartsItsExerciseAndTheHandedInPaperOpensItsResult() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NdUc.getIAuthenticationManager().login("alice", "secret", null, null);
        long me = UCManager.getInstance().getCurrentUserId();
        RestServer.put("/v1/business_courses/bc14/action_rules/course_access", "{\"result\":true}");
        RestServer.put("/v1/business_courses/bc14", "{\"id\":\"bc14\",\"business_course_id\":\"bc14\",\"title\":\"Knots\","
                + "\"business_type\":\"exercise_course\",\"is_accessed\":true,\"status_code\":10}");
        RestServer.put("/v1/business_courses/bc14/catalogs", "[]");
        RestServer.put("/v1/users/" + me + "/courses/bc14/tag_stat", "{\"question_count\":14,\"wrong_question_count\":3}");
        assertTrue(AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.elearning-businesscourse/course?course_id=bc14"));
        mCourse = Robolectric.buildActivity(CourseStudyActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        final ViewGroup right = (ViewGroup) mCourse.get().findViewById(R.id.e_lesson_fl_bottom_right_btn);
        idleUntil(() -> right.getChildCount() > 0 && right.getChildAt(0) instanceof Button);

        Button exercise = (Button) right.getChildAt(0);
        assertEquals("Start exercise", exercise.getText().toString());
        exercise.performClick();
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(StartExerciseActivity.class.getName(), start.getComponent().getClassName());
        assertEquals("bc14", start.getStringExtra("course_id"));
        final Activity startPage = Robolectric.buildActivity(StartExerciseActivity.class, start).setup().get();
        final TextView total = (TextView) startPage.findViewById(R.id.tv_total_question);
        idleUntil(() -> total.length() > 0);
        assertEquals("14 questions in total", total.getText().toString());
        assertEquals(View.VISIBLE, startPage.findViewById(R.id.rb_wrong).getVisibility());

        RestServer.answer("/v1/exercise_sessions", "{\"session_id\":\"s14\"}");
        RestServer.put("/v1/exams/bc14/sessions/s14/paper", "{\"title\":\"Knots\",\"questions\":["
                + "{\"id\":\"q1\",\"content\":\"Reef knot ends?\",\"answer\":\"2\",\"qt_info\":{\"code\":\"FILL\",\"player_mode\":\"qti\"}}]}");
        RestServer.answer("/v1/sessions/s14/user_answers", "{\"id\":\"a1\",\"user_paper_answer_id\":\"u14\",\"question_id\":\"q1\"}");
        RestServer.put("/v1/user_paper_answers/u14/user_question_marks/a1", "{\"question_id\":\"q1\",\"score\":5,\"status\":1}");
        RestServer.put("/v1/exercise_sessions/s14/result", "{\"exercise_result\":{\"session_id\":\"s14\","
                + "\"total_question\":14,\"done_question\":14,\"correct_question\":11}}");
        startPage.findViewById(R.id.tv_start_exercise).performClick();
        idleUntil(startPage::isFinishing);
        Activity answering = open(shadowOf(app).getNextStartedActivity());
        final View root = answering.getWindow().getDecorView();
        idleUntil(() -> views(root, R.id.tv_submit_answer).size() == 1);
        ((EditText) views(root, R.id.et_quiz_answer).get(0)).setText("2");
        views(root, R.id.tv_submit_answer).get(0).performClick();
        idleUntil(() -> views(root, R.id.tv_quiz_analyse).get(0).getVisibility() == View.VISIBLE);
        ((ViewPager) answering.findViewById(R.id.vp_paper_player)).setCurrentItem(1);
        idleUntil(() -> views(root, R.id.tv_submit).size() == 1);
        views(root, R.id.tv_submit).get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(answering::isFinishing);

        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(ExerciseResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("s14", result.getStringExtra("session_id"));
        final Activity resultPage = Robolectric.buildActivity(ExerciseResultActivity.class, result).setup().get();
        final TextView accuracy = (TextView) resultPage.findViewById(R.id.tv_done_accuracy);
        idleUntil(() -> accuracy.length() > 0);
        assertEquals("14 questions done, 78% correct", accuracy.getText().toString());
        String asked = RestServer.lastQuery("/v1/exercise_sessions/s14/result");
        Matcher handedIn = Pattern.compile("\"latest_answer_time\":(\\d+)").matcher(RestServer.get("/v1/exams/bc14/sessions/s14/submit"));
        assertTrue(handedIn.find());
        assertTrue(asked, asked.contains("latest_time=" + handedIn.group(1)) && asked.contains("course_id=bc14") && !asked.contains("tag_value"));
    }
}
