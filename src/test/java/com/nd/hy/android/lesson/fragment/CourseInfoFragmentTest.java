/*
 * Drives the course-intro fragment against the local REST server. Each test registers a
 * business-course response, then showIntroWithEnrollInfo mounts the fragment, asks for the course
 * through the method bridge and waits until the title is filled. The test then checks which price,
 * enrollment, pass-rule and schedule views are shown. Enroll info reaches the fragment as a sticky
 * bus event that is posted before the fragment is added and is tied to the activity's hash code.
 * tearDown destroys the activity and clears that sticky event and the course store, so one test's
 * course and pay info can't answer the next.
 */
package com.nd.hy.android.lesson.fragment;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.lesson.data.store.BusinessCourseStore;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CourseInfoFragmentTest {
    /**
     * The sticky event through which the enroll component tells the intro whether to show pay
     * info; tearDown clears it.
     */
    private static final String PAY_INFO_EVENT = "com.nd.hy.android.lesson.isShowPayInfo";

    /**
     * Kept so tearDown can take the activity through pause, stop and destroy.
     */
    private ActivityController<FragmentActivity> mController;

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @After
    public void tearDown() {
        // Null when a test failed before any activity was built.
        if (mController != null) {
            mController.pause().stop().destroy();
        }
        EventBus.clearStickyEvents(PAY_INFO_EVENT);
        BusinessCourseStore.clear();
    }

    /**
     * Polls at most 250 times with a 20 ms sleep (about 5 seconds), draining the main looper each
     * round so responses handed over from background threads are delivered. It returns quietly on
     * timeout, so the assertions that follow report the failure.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void unpaidCourseShowsItsPriceAndStaysLocked() throws Exception {
        // A course that is not accessed, with 2 videos, 1 document and an "$all" period rule;
        // these drive the content count and the "get all hours" pass text checked below.
        RestServer.put("/v1/business_courses/bc1", "{\"id\":\"bc1\",\"business_course_id\":\"bc1\",\"title\":\"Clay modelling\","
                + "\"business_type\":\"teaching_course\",\"is_accessed\":false,\"status_code\":0,\"video_count\":2,"
                + "\"document_count\":1,\"description\":\"<p>Shapes</p>\",\"pass_rule\":{\"period_rule_type\":\"$all\"}}");
        // the enroll component says the course is sold: the intro shows its price and offers
        MapScriptable<String, Object> enrollInfo = new MapScriptable<>();
        // Setting this flag to true is what makes the price container visible.
        enrollInfo.put("KEY_ELENROLL_IS_SHOW_PAY_INFO", true);
        View view = showIntroWithEnrollInfo("bc1", enrollInfo);

        assertEquals("Clay modelling", ((TextView) view.findViewById(R.id.tv_course_course_title)).getText().toString());
        // The counts come straight from video_count 2 and document_count 1.
        assertEquals("2 videos,1 documents", ((TextView) view.findViewById(R.id.tv_course_intro_include_content)).getText().toString());
        assertEquals(view.getContext().getString(R.string.e_lesson_main_get_all_hours),
                ((TextView) view.findViewById(R.id.tv_course_intro_pass)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.fl_price_container).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.tv_free).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.fl_discount_and_vip_container).getVisibility());
        // no pay component answers: nothing is bought, the course stays locked
        assertEquals(0, ((ViewGroup) view.findViewById(R.id.fl_price)).getChildCount());
        // Both checks read static state of CourseInfoFragment, which the load sets.
        assertFalse(CourseInfoFragment.isQaCanReply());
        assertEquals(view.getContext().getString(R.string.e_lesson_unlearn_tip_enroll), CourseInfoFragment.getUnLearnTip());
    }

    /**
     * The intro as the study page shows it: its tab (after the enroll component's word on the
     * course, if any), then the page asks it for the course.
     */
    private View showIntroWithEnrollInfo(String courseId, MapScriptable<String, Object> enrollInfo) throws Exception {
        mController = Robolectric.buildActivity(FragmentActivity.class).setup();
        if (enrollInfo != null) {
            // The hash code ties the enroll info to this activity. Because the event is sticky and
            // posted before the fragment is added, the fragment still gets it when it registers.
            enrollInfo.put("KEY_ELENROLL_TARGET_HASHCODE", mController.get().hashCode());
            EventBus.postEventSticky(PAY_INFO_EVENT, enrollInfo);
        }
        FragmentActivity activity = mController.get();
        CourseInfoFragment fragment = new CourseInfoFragment();
        // Only the arguments of the tab item are used, so the fragment gets the course id the way
        // the study page hands it over.
        fragment.setArguments(CourseInfoFragment.createTabItem(courseId).getArguments());
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Without this bridge request the fragment never loads the course, the title stays empty
        // and waitFor times out.
        MethodBridge.call("com.nd.hy.android.platform.course.RequestCourseInfo");
        final TextView title = (TextView) fragment.getView().findViewById(R.id.tv_course_course_title);
        // A non-empty title is the sign that the course response has been bound.
        waitFor(() -> title.getText().length() > 0);
        return fragment.getView();
    }

    @Test
    public void accessedOfflineCourseHidesThePayViewsAndShowsPlaceAndTime() throws Exception {
        // An accessed offline course with status 10, a place, and start and end times in its
        // course config.
        RestServer.put("/v1/business_courses/bc2", "{\"id\":\"bc2\",\"business_course_id\":\"off9\",\"title\":\"Puppetry\","
                + "\"business_type\":\"offline_course\",\"is_accessed\":true,\"status_code\":10,\"course_area\":\"Hall B\","
                + "\"course_config\":{\"study_start_time\":\"2026-12-20T09:00:00\",\"study_end_time\":\"2026-12-20T11:30:00\"}}");
        // No enroll info is posted, so the pay and enroll views stay hidden.
        View view = showIntroWithEnrollInfo("bc2", null);

        assertEquals("Hall B", ((TextView) view.findViewById(R.id.tv_course_place)).getText().toString());
        // The ISO start and end times are shown as date plus hours and minutes, joined by " ~ ".
        assertEquals("2026-12-20 09:00 ~ 2026-12-20 11:30", ((TextView) view.findViewById(R.id.tv_course_start_time)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.rl_course_resource).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.fl_price_container).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.fl_enroll_info_container).getVisibility());
        assertEquals(view.getContext().getString(R.string.e_lesson_main_pass_general_score),
                ((TextView) view.findViewById(R.id.tv_course_intro_pass)).getText().toString());
    }
}
