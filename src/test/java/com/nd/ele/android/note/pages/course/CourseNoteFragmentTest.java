/*
 * Checks that the course notes fragment obtained through the note event shows the user's notes for
 * a course already studied. The test seeds one note on RestServer, gets the fragment from
 * triggerEventSync, and hosts it in a FragmentHostActivity built from the fragment's class name
 * and arguments. It then polls, forcing layout each round, until showsText finds the note's text
 * in the RecyclerView. RestServer is cleared before each test.
 */
package com.nd.ele.android.note.pages.course;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.FragmentHostActivity;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.RestServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CourseNoteFragmentTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @Before
    public void clear() {
        RestServer.clear();
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals the given string
     * exactly; other views are skipped and ViewGroups are searched child by child.
     */
    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void aCourseTheUserStudiesShowsTheUsersNotesOfIt() throws Exception {
        // One note for target c1, the course passed in the event data below.
        RestServer.put("/v1/targets/c1/notes/mine", "{\"count\":1,\"items\":[{\"id\":\"n1\",\"content\":\"Tie the reef knot\","
                + "\"target_id\":\"c1\",\"user_id\":0,\"create_time\":\"2026-12-01T08:00:00.000+0800\"}]}");
        MapScriptable<String, Object> data = new MapScriptable<String, Object>();
        data.put("target_id", "c1");
        // has_study_yet is passed as the string "true" in the event data.
        data.put("has_study_yet", "true");
        data.put("course_name", "Knots");
        Fragment fragment = null;
        for (MapScriptable result : AppFactory.instance().triggerEventSync(RuntimeEnvironment.getApplication(),
                "event_request_new_note_class", data)) {
            if (result != null && result.get("fragment") instanceof Fragment) {
                fragment = (Fragment) result.get("fragment");
            }
        }

        // the course page shows the fragment it was given, with its arguments
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentHostActivity.class)
                .putExtras(fragment.getArguments())
                .putExtra(FragmentHostActivity.EXTRA_FRAGMENT, fragment.getClass().getName());
        FragmentHostActivity activity = Robolectric.buildActivity(FragmentHostActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv);
        // Up to 200 rounds of 20 ms; each round idles the looper and forces a 480 by 1600 measure
        // and layout, since the RecyclerView only creates rows during layout.
        for (int i = 0; i < 200 && !showsText(list, "Tie the reef knot"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 1600);
        }
        assertTrue(showsText(list, "Tie the reef knot"));
    }
}
