/*
 * Exercises the enroll part of the course page end to end. Each test registers the course routes
 * and an enroll entrance on RestServer, opens CourseStudyActivity through its cmp URI as a
 * signed-in user, and waits for the enroll button and info text. The first test enrolls, follows
 * the result page and then has the course page refreshed through MethodBridge. The second has the
 * enroll request refused and expects a toast instead. tearDown undoes what openCourseToEnroll set
 * up, so each test starts signed out with empty course stores.
 */
package com.nd.hy.android.enroll;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.enroll.activity.EnrollResultActivity;
import com.nd.hy.android.lesson.core.views.CourseStudyActivity;
import com.nd.hy.android.lesson.data.store.BusinessCourseStore;
import com.nd.hy.android.lesson.data.store.CourseStudyDataManager;
import com.nd.hy.android.platform.course.core.utils.MethodBridgeUtil;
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
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EnrollComponentTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    /**
     * Set by openCourseToEnroll, which both tests call, and used by tearDown to take the activity
     * through pause, stop and destroy.
     */
    private ActivityController<CourseStudyActivity> mController;

    @After
    public void tearDown() throws Exception {
        mController.pause().stop().destroy();
        NdUc.getIAuthenticationManager().logout();
        BusinessCourseStore.clear();
        CourseStudyDataManager.clear();
        // The second test makes /v1/user_enrolls answer 409; refuse with status 0 and no body is
        // the call these tests use to put a route back, and doing it here also covers a test that
        // failed midway.
        RestServer.refuse("/v1/user_enrolls", 0, null);
    }

    /**
     * Polls up to 250 times with 20 ms sleeps, about 5 s, idling the main looper each round so
     * results posted from background work are delivered. It returns silently on timeout, leaving
     * the assertions that follow to report the failure.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A course the user has still to enroll in (status 1), its enroll entrance as given. */
    private CourseStudyActivity openCourseToEnroll(String courseId, String entrance) throws Exception {
        // All four routes the course page reads are registered under the given id, so each test's
        // course is independent; only the entrance body varies between tests.
        RestServer.put("/v1/business_courses/" + courseId + "/action_rules/course_access", "{\"result\":true}");
        RestServer.put("/v1/business_courses/" + courseId, "{\"id\":\"" + courseId + "\",\"business_course_id\":\"" + courseId
                + "\",\"title\":\"Paper crafts\",\"business_type\":\"teaching_course\",\"is_accessed\":false,\"status_code\":1}");
        RestServer.put("/v1/business_courses/" + courseId + "/catalogs", "[]");
        RestServer.put("/v1/units/" + courseId + "/enroll_entrance", entrance);
        Application app = RuntimeEnvironment.getApplication();
        // The user is signed in before the page is routed to; tearDown logs out again.
        NdUc.getIAuthenticationManager().login("alice", "secret", null, null);
        // goPage must report that it handled the URI; it starts an activity rather than returning
        // one, so the intent is taken from the application and built into a controlled activity.
        assertTrue(AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.elearning-businesscourse/course?course_id=" + courseId));
        mController = Robolectric.buildActivity(CourseStudyActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        final CourseStudyActivity activity = mController.get();
        // The enroll button must be visible, not merely present, and the info view must exist
        // before the tests read them.
        waitFor(() -> activity.findViewById(R.id.e_enroll_enroll) != null
                && activity.findViewById(R.id.e_enroll_enroll).getVisibility() == View.VISIBLE
                && activity.findViewById(R.id.e_enroll_info) != null);
        return activity;
    }

    @Test
    public void anOpenUnitShowsItsEnrollButtonAndInfoAndTheButtonLeadsToTheResult() throws Exception {
        final CourseStudyActivity activity = openCourseToEnroll("bc81",
                "{\"status\":-1,\"display_amount\":\"9.90\",\"enroll\":{\"enroll_num_limit\":30,\"enroll_audit_type\":1}}");
        final TextView info = (TextView) activity.findViewById(R.id.e_enroll_info);
        // The info text and price container are waited for separately. This entrance has
        // display_amount 9.90 and the price container is expected shown; the second test's
        // entrance has none and expects it gone.
        waitFor(() -> info.length() > 0 && activity.findViewById(R.id.fl_price_container).getVisibility() == View.VISIBLE);

        // With enroll_num_limit 30 and enroll_audit_type 1, the info holds two lines: "Places: 30"
        // and then the audit note.
        assertEquals("Places: 30\nEnrollments are audited", info.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_price_container).getVisibility());
        final Button enroll = (Button) activity.findViewById(R.id.e_enroll_enroll);
        assertEquals("Enroll", enroll.getText().toString());

        enroll.performClick();
        // A lambda can only capture effectively final locals, so a one-element array carries the
        // intent out; it is captured inside the condition because getNextStartedActivity returns
        // each started intent only once.
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        Intent result = started[0];
        assertEquals(EnrollResultActivity.class.getName(), result.getComponent().getClassName());
        // The request recorded for /v1/user_enrolls must name unit bc81.
        assertTrue(RestServer.get("/v1/user_enrolls").contains("\"unit_id\":\"bc81\""));
        EnrollResultActivity page = Robolectric.buildActivity(EnrollResultActivity.class, result).setup().get();
        assertEquals("Enroll is waiting for audit", ((TextView) page.findViewById(R.id.e_enroll_result_status)).getText().toString());

        // back on the course, which is asked for anew: the page has its enroll button refreshed
        RestServer.put("/v1/units/bc81/enroll_entrance", "{\"status\":0,\"enroll\":{}}");
        // Only the route has changed so far and nothing on screen follows it until this call; the
        // wait below then polls for the new button text.
        MethodBridge.call(MethodBridgeUtil.REQUEST_COURSE_INFO);
        waitFor(() -> "Enroll is waiting for audit".contentEquals(enroll.getText()));
        assertEquals("Enroll is waiting for audit", enroll.getText().toString());
        assertFalse(enroll.isEnabled());
    }

    @Test
    public void aFullUnitIsRefusedAndShowsNoPrice() throws Exception {
        // Set before the page opens, so the very first enroll request is refused with 409 and an
        // error body.
        RestServer.refuse("/v1/user_enrolls", 409, "{\"code\":\"ENROLL/FULL\",\"message\":\"no places left\"}");
        // No display_amount and no audit type, so the info has a single line and the price
        // container is hidden.
        final CourseStudyActivity activity = openCourseToEnroll("bc82", "{\"status\":-1,\"enroll\":{\"enroll_num_limit\":1}}");
        final TextView info = (TextView) activity.findViewById(R.id.e_enroll_info);
        waitFor(() -> info.length() > 0);

        assertEquals("Places: 1", info.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.fl_price_container).getVisibility());
        activity.findViewById(R.id.e_enroll_enroll).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Enrollment failed", ShadowToast.getTextOfLatestToast());
        // After the refusal no page is started; the failure shows only as the toast.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
