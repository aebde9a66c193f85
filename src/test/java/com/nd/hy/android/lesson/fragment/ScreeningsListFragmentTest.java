/*
 * Checks the offline-course session list fragment against the local REST server. show() parses
 * course JSON into a CourseVo and passes it as the "course_info" argument. The fragment then loads
 * the offline course and its screens under the course's business_course_id. waitFor keeps the main
 * looper running until either the list rows or the empty state appear. The tests then check the
 * rows, the room tip and the filter label.
 */
package com.nd.hy.android.lesson.fragment;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.app.preschool.training.R;
import com.nd.hy.android.lesson.data.model.CourseVo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreeningsListFragmentTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    /**
     * Polls at most 250 times at 20 ms, idling the main looper each round; it returns quietly on
     * timeout so the later assertions report the failure.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Starts from the createTabItem arguments and adds the deserialized course on top; commitNow
     * makes the fragment's view exist when it is returned.
     */
    private static View show(String courseJson) throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ScreeningsListFragment fragment = new ScreeningsListFragment();
        Bundle args = ScreeningsListFragment.createTabItem().getArguments();
        args.putSerializable("course_info", new ObjectMapper().readValue(courseJson, CourseVo.class));
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    @Test
    public void offlineCourseListsItsSessionsWithTheRoomRule() throws Exception {
        // Two enabled rooms with multiple choice off: the page must show the tip that only one
        // room may be chosen.
        RestServer.put("/v1/offline_courses/off1", "{\"id\":\"off1\",\"enable_room_count\":2,\"allow_room_multiple_choose\":false}");
        RestServer.put("/v1/offline_courses/off1/screens", "{\"total\":2,\"items\":[{\"id\":\"s1\",\"name\":\"Morning group\","
                + "\"start_time\":\"2026-12-20T09:00:00\",\"end_time\":\"2026-12-20T11:30:00\",\"address\":\"Room 1\"},"
                + "{\"id\":\"s2\",\"name\":\"Afternoon group\",\"start_time\":\"2026-12-20T14:00:00\","
                + "\"end_time\":\"2026-12-20T16:00:00\",\"address\":\"Room 2\"}]}");
        // The fragment requests paths by business_course_id "off1", not by the course id "c1", so
        // the responses above must use that id.
        final View view = show("{\"id\":\"c1\",\"business_course_id\":\"off1\",\"title\":\"Puppetry\"}");
        final RecyclerView list = (RecyclerView) view.findViewById(R.id.ele_rv_screening_list);
        // Waiting for two laid-out rows also waits for both responses to arrive.
        waitFor(() -> list.getChildCount() == 2);

        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals("Morning group", ((TextView) first.findViewById(R.id.tv_screening_name)).getText().toString());
        // Session times are shown as date plus hours and minutes, joined by " ~ ".
        assertEquals("2026-12-20 09:00 ~ 2026-12-20 11:30", ((TextView) first.findViewById(R.id.tv_screening_time)).getText().toString());
        // two rooms, one may be chosen
        assertEquals(View.VISIBLE, view.findViewById(R.id.rl_tip).getVisibility());
        assertEquals(view.getContext().getString(R.string.e_lesson_not_allow_multiple_room_tip),
                ((TextView) view.findViewById(R.id.e_lesson_tv_tip)).getText().toString());
        // With no filter chosen, the filter label reads "all".
        assertEquals(view.getContext().getString(R.string.e_lesson_main_filter_all),
                ((TextView) view.findViewById(R.id.tv_filter_status)).getText().toString());
    }

    @Test
    public void offlineCourseWithoutSessionsShowsTheEmptyState() throws Exception {
        // One room and an empty screens list; the list must give way to the empty state.
        RestServer.put("/v1/offline_courses/off2", "{\"id\":\"off2\",\"enable_room_count\":1}");
        RestServer.put("/v1/offline_courses/off2/screens", "{\"total\":0,\"items\":[]}");
        final View view = show("{\"id\":\"c2\",\"business_course_id\":\"off2\"}");
        // The empty-state layout turning visible marks that the empty response has been handled.
        waitFor(() -> view.findViewById(R.id.note_state_layout).getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, view.findViewById(R.id.note_state_layout).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.ele_rv_screening_list).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.rl_tip).getVisibility());
    }
}
