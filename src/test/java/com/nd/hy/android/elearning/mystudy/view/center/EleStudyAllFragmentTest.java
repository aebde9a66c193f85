package com.nd.hy.android.elearning.mystudy.view.center;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.elearning.mystudy.store.MyStudyStore;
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

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EleStudyAllFragmentTest {
    private ActivityController<EleStudyAllActivity> controller;

    @BeforeClass
    public static void startServer() {
        RestServer.start();
        // This is the default count for the class; anEnrollingCountAddsTheEnrollingTab overrides
        // it and puts it back.
        RestServer.put("/v1/users/status_count", "{\"studying_count\":1}");
        // The second type has a business_type, which the filter turns into a checkbox tag. For
        // example, unit_type auxo-train with business_type t gives the tag "auxo-train:t", as
        // asserted below.
        RestServer.put("/v1/resource_types", "[{\"title\":\"Courses\",\"unit_business_types\":[{\"unit_type\":\"open-course\"}]},"
                + "{\"title\":\"Trainings\",\"unit_business_types\":[{\"unit_type\":\"auxo-train\",\"business_type\":\"t\"}]}]");
    }

    @After
    public void signOut() throws Exception {
        // Tears the activity down in the same order Android would, so its subscriptions end before
        // the store cache is cleared.
        controller.pause().stop().destroy();
        NdUc.getIAuthenticationManager().logout();
        MyStudyStore.clearCache();
        // the header's taps are kept apart by the clock, which starts again in each test
        java.lang.reflect.Field lastClick = com.nd.hy.android.elearning.mystudy.util.FastClickUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        // The field is static, so setLong takes null as its target.
        lastClick.setLong(null, 0L);
    }

    /**
     * The 20 ms sleep gives background request threads time to finish, and idle() then runs the
     * results they posted to the main thread.
     */
    private static void idle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given string
     * exactly, or null if none matches. Buttons and CheckBoxes extend TextView, so they are found
     * too.
     */
    private static TextView textIn(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = textIn(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static TextView waitForText(View root, String text) throws InterruptedException {
        // Polls for at most 300 rounds, about 6 seconds of sleep. If the text never appears it
        // returns null, and the caller's assertNotNull reports the failure.
        for (int i = 0; i < 300 && textIn(root, text) == null; i++) {
            idle();
        }
        return textIn(root, text);
    }

    @Test
    public void theTypeFilterReloadsTheListsWithTheTypesChosenAndSearchOpensTheSearch() throws Exception {
        // The list response is set inside each test because this test replaces it halfway through.
        RestServer.put("/v1/users/study_units", "{\"total\":1,\"items\":[{\"unit_id\":\"u1\",\"unit_name\":\"Algebra\",\"status\":1}]}");
        NdUc.getIAuthenticationManager().login("ann", "secret", null, null);
        Application app = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.ele-my-study/study_all");
        // Robolectric does not launch the activity that goPage started. It only records the
        // intent, which is then used to build the real activity.
        Intent intent = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(EleStudyAllActivity.class, intent).setup();
        FragmentActivity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        assertNotNull(waitForText(root, "Algebra"));
        View panel = activity.findViewById(R.id.panelFilterView);
        // The filter checkboxes are built from resource_types only after that response loads, so
        // they are waited for.
        CheckBox trainings = (CheckBox) waitForText(panel, "Trainings");
        assertEquals("auxo-train:t", trainings.getTag());

        // The header's centre-right view opens the filter panel.
        activity.findViewById(R.id.tv_header_center_right).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The list response is swapped before OK is tapped, so the reload that the confirm
        // triggers returns the training unit. Seeing "Fire drill" proves that the reload ran.
        RestServer.put("/v1/users/study_units", "{\"total\":1,\"items\":[{\"unit_id\":\"t1\",\"unit_name\":\"Fire drill\",\"status\":1}]}");
        trainings.performClick();
        ((Button) textIn(panel, activity.getString(android.R.string.ok))).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertNotNull(waitForText(root, "Fire drill"));

        // Moving the clock forward a second keeps FastClickUtils from treating the search tap as a
        // repeat of the earlier taps.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        activity.findViewById(R.id.tv_header_right).performClick();
        Intent search = shadowOf(app).getNextStartedActivity();
        // The target is compared by class name as a string.
        assertEquals("com.nd.sdp.android.common.search_widget.SearchWidgetActivity", search.getComponent().getClassName());
    }

    @Test
    public void anEnrollingCountAddsTheEnrollingTab() throws Exception {
        // A non-zero enrolling_count adds a tab titled with the ele_mystudy_mine_obligations
        // string.
        RestServer.put("/v1/users/status_count", "{\"studying_count\":1,\"enrolling_count\":2}");
        RestServer.put("/v1/users/study_units", "{\"total\":1,\"items\":[{\"unit_id\":\"u1\",\"unit_name\":\"Algebra\",\"status\":1}]}");
        try {
            NdUc.getIAuthenticationManager().login("ann", "secret", null, null);
            Application app = RuntimeEnvironment.getApplication();
            AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.ele-my-study/study_all");
            controller = Robolectric.buildActivity(EleStudyAllActivity.class, shadowOf(app).getNextStartedActivity()).setup();
            FragmentActivity activity = controller.get();

            assertNotNull(waitForText(activity.getWindow().getDecorView(), activity.getString(R.string.ele_mystudy_mine_obligations)));
        } finally {
            // Restored in finally, so tests that run later see the class default even when an
            // assertion here fails.
            RestServer.put("/v1/users/status_count", "{\"studying_count\":1}");
        }
    }
}
