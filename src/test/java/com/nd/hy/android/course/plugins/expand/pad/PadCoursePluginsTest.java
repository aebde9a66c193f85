/*
 * Runs the course page in a tablet-sized landscape configuration to check the pad header and the
 * enroll bar. Each test seeds course JSON; the first also seeds a catalog with one downloadable
 * resource whose URL is under the server's own base. open() logs in, routes by component URI and
 * waits until the enroll text fills in. waitFor polls a condition while idling the main looper,
 * and the @After logout undoes open()'s login.
 */
package com.nd.hy.android.course.plugins.expand.pad;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.platform.course.core.fragment.SingleCourseDownloadFragment;
import com.nd.hy.android.platform.course.core.fragment.SlideRightDownloadFragment;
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
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The sw800dp width and landscape qualifiers select the tablet layouts, which hold the header
 * views the tests look up, such as tv_hours and ib_download.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
public class PadCoursePluginsTest {
    private static String sBase;

    @BeforeClass
    public static void startServer() {
        sBase = RestServer.start();
    }

    @After
    public void signOut() throws Exception {
        NdUc.getIAuthenticationManager().logout();
    }

    /**
     * Checks the condition before each wait, for up to 250 tries of 20 ms (about 5 seconds), and
     * returns quietly on timeout. Callers rely on the assertions that follow to report a condition
     * that never became true.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static CourseStudyActivity open(String courseId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NdUc.getIAuthenticationManager().login("alice", "secret", null, null);
        assertTrue(AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.elearning-course/ecourse?courseId=" + courseId));
        final CourseStudyActivity activity = Robolectric.buildActivity(CourseStudyActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Non-empty enroll text marks the point where the course detail has been applied to the
        // page.
        waitFor(() -> ((TextView) activity.findViewById(R.id.ele_tv_course_enroll)).length() > 0);
        return activity;
    }

    @Test
    public void padHeaderShowsTheCourseAndOpensItsDownloadList() throws Exception {
        RestServer.put("/v1/courses/pc1", "{\"id\":\"pc1\",\"title\":\"Finger painting\",\"status_code\":3,"
                + "\"course_regist_type\":2,\"is_accessed\":false,\"total_period\":\"12\",\"resource_downloadable\":true}");
        RestServer.put("/v1/courses/pc1/catalogs", "{\"id\":\"pc1\",\"title\":\"Finger painting\",\"resources\":[{\"id\":\"r1\","
                + "\"uuid\":\"d1\",\"title\":\"Colours\",\"type\":\"document\",\"download_url\":\"" + sBase + "/files/pc1/d1\"}]}");
        final CourseStudyActivity activity = open("pc1");

        assertEquals("Finger painting", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // total_period "12" is rendered with the hours unit as "12 hours".
        assertEquals("12 hours", ((TextView) activity.findViewById(R.id.tv_hours)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.ib_calendar).getVisibility());
        // status 3: the course is full, so the enroll bar can't be pressed
        assertEquals(activity.getString(R.string.course_number_full),
                ((TextView) activity.findViewById(R.id.ele_tv_course_enroll)).getText().toString());
        assertFalse(activity.findViewById(R.id.ele_rl_course_enroll).isEnabled());

        // The download button is clicked only after a fragment exists, plus a further 200 ms sleep
        // and an idle, so the page's fragments have settled first.
        waitFor(() -> activity.getSupportFragmentManager().getFragments().size() > 0);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.ib_download).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is found by its tag. The single-course download list is its first child
        // fragment, and the test waits for that child before inspecting it.
        final SlideRightDownloadFragment dialog = (SlideRightDownloadFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("SlideRightDownloadFragment");
        assertNotNull(dialog);
        waitFor(() -> !dialog.getChildFragmentManager().getFragments().isEmpty());
        Fragment list = dialog.getChildFragmentManager().getFragments().get(0);
        assertTrue(list instanceof SingleCourseDownloadFragment);
        RecyclerView rows = (RecyclerView) list.getView().findViewById(R.id.rv_download_res);
        // One row, matching the single resource in the seeded catalog.
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void lockedCourseWithPriorCoursesNotPassedExplainsWhatToPassFirst() throws Exception {
        // status_code 23 with unlock_type 2, pass_all_prior_course false and one unpassed prior
        // course is expected to label the bar as unlock. Pressing the bar should then open the
        // not-all-passed dialog.
        RestServer.put("/v1/courses/pc2", "{\"id\":\"pc2\",\"title\":\"Clay\",\"status_code\":23,\"course_regist_type\":2,"
                + "\"unlock_type\":2,\"pass_all_prior_course\":false,\"total_period\":\"3\","
                + "\"prior_courses\":[{\"course_id\":\"pc0\",\"title\":\"Shapes\",\"passed\":false}]}");
        final CourseStudyActivity activity = open("pc2");
        assertEquals(activity.getString(R.string.course_course_unlock),
                ((TextView) activity.findViewById(R.id.ele_tv_course_enroll)).getText().toString());

        activity.findViewById(R.id.ele_rl_course_enroll).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Only unPassAllDlg is expected; the stock-or-unlock dialog must stay absent.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("unPassAllDlg"));
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("stockOrUnLockDlg"));
    }
}
