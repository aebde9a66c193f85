package com.nd.hy.android.elearning.mystudy.view.mystudy;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.smartcan.appfactory.AppFactory;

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
public class ContinueStudyRemindFragmentTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
        // display_name feeds the title and total_study_day (12) feeds the days text. The single
        // item gives one list row named "Algebra".
        RestServer.put("/v1/users/continue_study", "{\"display_name\":\"Ann\",\"type\":\"morethen\",\"total_study_day\":12,"
                + "\"total_complete_course\":3,\"total_receive_star\":9,\"items\":[{\"course_id\":\"c7\",\"course_name\":\"Algebra\",\"progress\":40}]}");
    }

    @Test
    public void reminderShowsTheStudySoFarAndTheCoursesToGoOnWith() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.ele-my-study/continue_study");
        Intent intent = shadowOf(app).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(ContinueStudyRemindActivity.class, intent).setup().get();
        TextView course = null;
        // The list row exists only after the response is bound, so the RecyclerView is searched
        // again on every round until the name view turns up.
        for (int i = 0; i < 300 && course == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_ele_mystudy_remind_course_list);
            // With one item, findViewById on the list returns that row's name view.
            course = (TextView) list.findViewById(R.id.tv_ele_mystudy_course_name);
        }
        assertEquals("Algebra", course.getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.tv_ele_mystudy_remind_title)).getText().toString().contains("Ann"));
        // The "12" comes from total_study_day in the response.
        assertTrue(((TextView) activity.findViewById(R.id._tv_ele_mystudy_remind_days)).getText().toString().contains("12"));

        ((android.view.View) course.getParent()).findViewById(R.id.tv_ele_mystudy_go_study).performClick();
        // The go-study button sits in the same row as the course name, and tapping it must call
        // finish() on the reminder.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedLoadEndsTheSpinnerAndSaysSo() throws Exception {
        // From here on, every request to this path gets a 500 with this error body until the
        // refusal is lifted.
        RestServer.refuse("/v1/users/continue_study", 500, "{\"code\":\"STUDY_DOWN\",\"message\":\"study down\"}");
        try {
            Application app = RuntimeEnvironment.getApplication();
            AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.ele-my-study/continue_study");
            Intent intent = shadowOf(app).getNextStartedActivity();
            Activity activity = Robolectric.buildActivity(ContinueStudyRemindActivity.class, intent).setup().get();
            // The toast is the sign that the failure was handled, so the test waits for it instead
            // of for list text.
            for (int i = 0; i < 300 && ShadowToast.getTextOfLatestToast() == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNotNull(ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, activity.findViewById(R.id.ele_fl_common_state_learning).getVisibility());
        } finally {
            // refuse with status 0 and a null body lifts the refusal. JUnit does not fix the order
            // of tests, so this restores normal answers for the other test whatever happens here.
            RestServer.refuse("/v1/users/continue_study", 0, null);
        }
    }
}
