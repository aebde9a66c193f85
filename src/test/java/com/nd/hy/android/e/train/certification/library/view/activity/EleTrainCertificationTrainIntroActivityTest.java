/*
 * Opens the training certification intro page through AppFactory for a train id. It checks what
 * the page shows from RestServer's action_rule, intro, progress, user_courses and module settings
 * responses. When action_rule refuses, the page closes with the rule's message; when it accepts,
 * the page loads the intro and, for a signed-in user who is studying, the progress that names the
 * course to continue. waitForButton is the shared wait, and studying sets up the three responses
 * and the sign-in that the studying cases need. The After hook signs out so no test's login
 * reaches the next one.
 */
package com.nd.hy.android.e.train.certification.library.view.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.platform.course.core.views.CourseStudyActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.uc.account.NdUc;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EleTrainCertificationTrainIntroActivityTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @After
    public void signOut() throws Exception {
        NdUc.getIAuthenticationManager().logout();
    }

    private static EleTrainCertificationTrainIntroActivity open(String trainId) {
        Application app = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(app, "cmp://com.nd.elearning.train/etraincert?trainId=" + trainId);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Returns right after setup, before any response has been bound.
        return Robolectric.buildActivity(EleTrainCertificationTrainIntroActivity.class, intent).setup().get();
    }

    private static TextView waitForButton(EleTrainCertificationTrainIntroActivity activity) throws InterruptedException {
        TextView button = null;
        // Up to 300 rounds of 20 ms, about six seconds; the button is looked up each round because
        // the view may not exist at first.
        for (int i = 0; i < 300 && (button == null || button.getText().length() == 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            button = (TextView) activity.findViewById(R.id.tv_ele_etc_train_status_btn);
        }
        return button;
    }

    @Test
    public void trainingPageShowsTheIntroAndContinuesTheLastCourse() throws Exception {
        RestServer.put("/v1/trains/t1/action_rule", "{\"result\":true}");
        // 2 required plus 1 optional course make the 3 courses of the summary line, with
        // course_hour 3.5 and exam_count 1.
        RestServer.put("/v1/trains/t1/intro", "{\"title\":\"Safety\",\"require_course_count\":2,\"option_course_count\":1,"
                + "\"course_hour\":3.5,\"exam_count\":1,\"period_display_type\":0,\"study_time_limit_type\":2,"
                + "\"regist_type\":0,\"is_accessed\":true,\"user_train_status\":1002,\"unlock_criteria\":0,\"project_id\":7,\"enabled\":true,"
                + "\"biz_view_config\":{\"exam\":false,\"certificate\":false,\"rank\":false}}");
        // last_study_course_id c9 is where Continue studying must lead.
        RestServer.put("/v1/trains/t1/progress", "{\"regist_status\":2,\"progress\":40,\"demand_course_hour\":3.5,"
                + "\"last_study_course_id\":\"c9\",\"last_study_course_id_source\":0,\"last_study_course_name\":\"Fire\"}");
        // user_courses lists c1, which the continue click must not pick.
        RestServer.put("/v1/trains/t1/user_courses", "[{\"course_id\":\"c1\",\"title\":\"Basics\"}]");
        // Module settings for project 7, the intro's project_id.
        RestServer.put("/v1/projects/7/module_settings", "{\"items\":[{\"type\":\"classmate\",\"status\":1}]}");
        NdUc.getIAuthenticationManager().login("kate", "secret", null, null);

        EleTrainCertificationTrainIntroActivity activity = open("t1");
        TextView button = waitForButton(activity);

        assertEquals("Continue studying", button.getText().toString());
        assertEquals("Safety", ((TextView) activity.findViewById(R.id.tv_ele_etc_trian_intro_tab_train_title)).getText().toString());
        assertEquals("3 courses, 3.5 hours, 1 exams",
                ((TextView) activity.findViewById(R.id.tv_ele_etc_train_intro_include_learn)).getText().toString());

        // The click starts CourseStudyActivity for the last studied course c9.
        button.performClick();
        Intent course = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseStudyActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("c9", course.getStringExtra(CourseStudyActivity.EXTRA_COURSE_ID));
    }

    @Test
    public void aTrainTheRuleRefusesShowsTheMessageAndCloses() throws Exception {
        // A refused rule with a prompt action carrying the message.
        RestServer.put("/v1/trains/t2/action_rule", "{\"result\":false,\"action\":{\"code\":\"prompt\",\"message\":\"Not open to you\"}}");

        EleTrainCertificationTrainIntroActivity activity = open("t2");
        // Only action_rule is set, so the page must finish on the refusal alone.
        for (int i = 0; i < 300 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(activity.isFinishing());
        assertEquals("Not open to you", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGuestIsAskedToSignInBeforeStudying() throws Exception {
        // Signs out here too, so the guest case holds even if it runs first.
        NdUc.getIAuthenticationManager().logout();
        RestServer.put("/v1/trains/t3/action_rule", "{\"result\":true}");
        RestServer.put("/v1/trains/t3/intro", "{\"title\":\"Guests\",\"regist_type\":0,\"is_accessed\":false,"
                + "\"user_train_status\":1001,\"unlock_criteria\":0,\"project_id\":8,\"enabled\":true}");

        EleTrainCertificationTrainIntroActivity activity = open("t3");
        TextView button = waitForButton(activity);
        assertEquals("Start studying", button.getText().toString());

        button.performClick();
        // One idle runs what the click posted.
        shadowOf(Looper.getMainLooper()).idle();
        // The sign-in prompt is found by its fragment tag LoginWarnDialog.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("LoginWarnDialog"));
    }

    /** A train that the signed-in user is studying, its intro with the given fields besides the common ones. */
    private static void studying(String trainId, String introFields) throws Exception {
        RestServer.put("/v1/trains/" + trainId + "/action_rule", "{\"result\":true}");
        // The caller's fields come first, then the fields shared by every studying case.
        RestServer.put("/v1/trains/" + trainId + "/intro", "{" + introFields + ",\"require_course_count\":1,\"course_hour\":1,"
                + "\"regist_type\":0,\"is_accessed\":true,\"user_train_status\":1002,\"unlock_criteria\":0,\"project_id\":7,\"enabled\":true}");
        RestServer.put("/v1/trains/" + trainId + "/progress", "{\"regist_status\":2,\"progress\":10,\"demand_course_hour\":1,"
                + "\"last_study_course_id\":\"c9\",\"last_study_course_id_source\":0,\"last_study_course_name\":\"Fire\"}");
        NdUc.getIAuthenticationManager().login("kate", "secret", null, null);
    }

    @Test
    public void aFailedSelectedCourseRequestStillSetsTheStatusButton() throws Exception {
        // select_course_config 1 makes the page ask for selected courses, and no response is set
        // for that request; the status button must still get its label.
        studying("t4", "\"title\":\"Chosen\",\"select_course_config\":1");

        TextView button = waitForButton(open("t4"));

        assertEquals("Continue studying", button.getText().toString());
    }

    @Test
    public void aPassRuleWithNoShownClauseHidesThePassWay() throws Exception {
        // A pass rule whose only clause, overall_pass, is false.
        studying("t5", "\"title\":\"Rules\",\"pass_rule\":{\"overall_pass\":false}");

        EleTrainCertificationTrainIntroActivity activity = open("t5");
        TextView button = waitForButton(activity);

        assertEquals("Continue studying", button.getText().toString());
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.ll_pass_way).getVisibility());
    }

    @Test
    public void afterARecreationTheShownIntroTabGetsTheTraining() throws Exception {
        studying("t6", "\"title\":\"Turned\"");
        Application app = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(app, "cmp://com.nd.elearning.train/etraincert?trainId=t6");
        org.robolectric.android.controller.ActivityController<EleTrainCertificationTrainIntroActivity> controller =
                Robolectric.buildActivity(EleTrainCertificationTrainIntroActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // Waits for the first load to finish before recreating.
        waitForButton(controller.get());

        // recreate destroys and rebuilds the activity, so the restored intro tab must get the
        // training again.
        controller.recreate();
        EleTrainCertificationTrainIntroActivity activity = controller.get();
        TextView title = null;
        // Polls the title in the new activity instance, which controller.get now returns.
        for (int i = 0; i < 300 && (title == null || title.getText().length() == 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            title = (TextView) activity.findViewById(R.id.tv_ele_etc_trian_intro_tab_train_title);
        }

        assertEquals("Turned", title.getText().toString());
    }
}
