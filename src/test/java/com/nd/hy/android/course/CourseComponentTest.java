/*
 * Opens the elearning course page through AppFactory for a course id, with a signed-in user and
 * RestServer answering course requests. It checks the intro fields, whether Q&A may reply, and the
 * error state for an unknown course. open signs in, asserts goPage succeeds, builds
 * CourseStudyActivity from the started intent and keeps its controller in opened. The After hook
 * signs out and tears that activity down, so one test's course does not carry into the next.
 */
package com.nd.hy.android.course;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.course.fragment.CourseInfoFragment;
import com.nd.hy.android.platform.course.core.views.CourseStudyActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.uc.account.NdUc;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CourseComponentTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    /** The course page last opened; it is closed after each test, so its course no longer sets whether Q&A may reply. */
    private static ActivityController<CourseStudyActivity> opened;

    @After
    public void signOut() throws Exception {
        NdUc.getIAuthenticationManager().logout();
        if (opened != null) {
            // The reply flag and tip are read through static calls on CourseInfoFragment, so the
            // page is destroyed to end its hold on them.
            opened.pause().stop().destroy();
            opened = null;
        }
    }

    private static CourseStudyActivity open(String courseId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NdUc.getIAuthenticationManager().login("alice", "secret", null, null);
        // Fails fast if the URL matches no page, before any intent is read.
        assertTrue(AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.elearning-course/ecourse?courseId=" + courseId));
        Intent intent = shadowOf(app).getNextStartedActivity();
        opened = Robolectric.buildActivity(CourseStudyActivity.class, intent).setup();
        CourseStudyActivity activity = opened.get();
        // Up to 250 rounds of 20 ms, about five seconds, stopping on either outcome: the error
        // state visible with the content gone, or the include-content line filled.
        for (int i = 0; i < 250; i++) {
            View content = activity.findViewById(R.id.ll_course_main_content);
            View state = activity.findViewById(R.id.fl_common_state);
            // content is null until the layout is inflated, so that check guards the others.
            if (content != null && (state.getVisibility() == View.VISIBLE && content.getVisibility() == View.GONE
                    || ((TextView) activity.findViewById(R.id.tv_course_intro_include_content)).length() > 0)) {
                break;
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void courseIntroShowsTitleResourcesAndRating() throws Exception {
        // 3 videos and 1 document give 3 videos,1 documents below, with no space after the comma
        // and no singular form.
        RestServer.put("/v1/courses/oc1", "{\"id\":\"oc1\",\"title\":\"Storytelling\",\"is_accessed\":true,"
                + "\"video_count\":3,\"document_count\":1,\"appraise_avg_star\":4.5,\"appraise_total_number\":12,"
                + "\"user_suit\":\"Teachers\",\"description\":\"<p>Tell stories</p>\"}");

        CourseStudyActivity activity = open("oc1");

        assertEquals("Storytelling", ((TextView) activity.findViewById(R.id.tv_course_course_title)).getText().toString());
        assertEquals("3 videos,1 documents", ((TextView) activity.findViewById(R.id.tv_course_intro_include_content)).getText().toString());
        assertEquals("4.5", ((TextView) activity.findViewById(R.id.tv_course_rating_score)).getText().toString());
        assertEquals("Teachers", ((TextView) activity.findViewById(R.id.tv_course_suitable_crowd)).getText().toString());
        // An accessed course lets Q&A reply.
        assertTrue(CourseInfoFragment.isQaCanReply());
    }

    @Test
    public void userWithoutAccessMayNotReplyAndIsToldWhy() throws Exception {
        // Not accessed, with course_regist_type 1 and status_code 0.
        RestServer.put("/v1/courses/oc2", "{\"id\":\"oc2\",\"title\":\"Drawing\",\"is_accessed\":false,"
                + "\"course_regist_type\":1,\"status_code\":0}");
        CourseStudyActivity activity = open("oc2");

        // As the app's event config subscribes the course component to the question-and-answer module's check.
        AppFactory.instance().registerEvent(activity, "business_course_isUserCanRepley",
                "com.nd.sdp.component.elearning-course", "business_course_isUserCanRepley", true);
        // Takes the first result of the synchronous trigger as the answer map.
        MapScriptable answer = AppFactory.instance().getIApfEvent().triggerEventSync(activity,
                "business_course_isUserCanRepley", new MapScriptable())[0];

        // The answer's key is spelled isCanReplay.
        assertFalse((Boolean) answer.get("isCanReplay"));
        // For this course the tip is the enroll string.
        assertEquals(activity.getString(R.string.course_unlearn_tip_enroll), CourseInfoFragment.getUnLearnTip());
    }

    @Test
    public void courseTheServiceDoesNotKnowShowsTheErrorState() throws Exception {
        // No response is set for this id, so the page has no course to show.
        CourseStudyActivity activity = open("oc-missing");

        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_common_state).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_course_main_content).getVisibility());
    }
}
