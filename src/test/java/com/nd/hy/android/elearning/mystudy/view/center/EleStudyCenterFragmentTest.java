/*
 * Tests the study centre home page: statistics, tasks, studies and the module pager; cancelling an
 * enrollment by long press; and the start view once nothing is left to study. openHome signs in,
 * turns the component URI into an intent and builds the activity. Each test then polls the main
 * looper with idle and textIn until data from RestServer shows up. Settings and statistics paths
 * are registered once per class, while each test registers its own counts, tasks, registrations
 * and units before opening the page. signOut destroys the activity, logs out and clears
 * MyStudyStore, so no cached data crosses tests.
 */
package com.nd.hy.android.elearning.mystudy.view.center;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.elearning.mystudy.store.MyStudyStore;
import com.nd.hy.android.elearning.mystudy.widget.CommonConfirmDlg;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EleStudyCenterFragmentTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
        // With these module settings, the first test expects the module pager to show Evaluations
        // and Q&A.
        RestServer.put("/v1/module_settings", "{\"module_settings\":[{\"type\":1,\"status\":1}]}");
        RestServer.put("/v1/channels/measurement/setting", "{\"is_open\":1}");
        RestServer.put("/v1/projects//settings", "[]");
        // Each config_mobile_display is a format filled with its config_value, and the results are
        // joined by commas: "%s h" with "3" gives "3 h" and "%s courses" with "5" gives "5
        // courses", so the page shows "3 h,5 courses".
        RestServer.put("/v1/users/study_statistics", "{\"study_statistics_config_vos\":["
                + "{\"config_mobile_display\":\"%s h\",\"config_value\":\"3\"},"
                + "{\"config_mobile_display\":\"%s courses\",\"config_value\":\"5\"}]}");
        RestServer.put("/v1/users/study_data", "{\"rank\":\"4\",\"total_study_day\":2}");
        // Default unit list, used by the tests that do not register their own.
        RestServer.put("/v1/users/study_units", "{\"total\":1,\"items\":[{\"unit_id\":\"u1\","
                + "\"unit_type\":\"open-course\",\"unit_name\":\"Algebra\",\"status\":1,\"progress\":40}]}");
    }

    @After
    public void signOut() throws Exception {
        // controller always holds the activity from the latest openHome, which every test calls.
        controller.pause().stop().destroy();
        NdUc.getIAuthenticationManager().logout();
        MyStudyStore.clearCache();
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Replaced on each openHome; the third test destroys the first activity itself before opening
     * a second one.
     */
    private ActivityController<EleStudyCenterActivity> controller;

    private FragmentActivity openHome() throws Exception {
        NdUc.getIAuthenticationManager().login("ann", "secret", null, null);
        Application app = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.ele-my-study/study_center");
        Intent intent = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(EleStudyCenterActivity.class, intent).setup();
        return controller.get();
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string; returns null
     * if there is none.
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

    @Test
    public void homeShowsStatisticsTasksStudiesAndModules() throws Exception {
        RestServer.put("/v1/users/status_count", "{\"studying_count\":1,\"enrolling_count\":1}");
        RestServer.put("/v1/users/tasks", "{\"total\":1,\"items\":[{\"task_name\":\"Safety basics\",\"progress\":50}]}");
        RestServer.put("/v1/users/registrations", "{\"total\":0,\"items\":[]}");
        FragmentActivity activity = openHome();
        View study = activity.findViewById(R.id.ll_my_study);
        // Up to 300 idle rounds until the unit appears in the study section.
        for (int i = 0; i < 300 && textIn(study, "Algebra") == null; i++) {
            idle();
        }
        assertNotNull(textIn(study, "Algebra"));
        // The task list and statistics get no wait of their own; the test relies on them having
        // arrived by the time the study list has.
        assertNotNull(textIn(activity.findViewById(R.id.ll_my_task), "Safety basics"));
        assertEquals("3 h,5 courses", ((TextView) activity.findViewById(R.id.tv_study_info)).getText().toString());
        // The module pager fills separately, so it gets its own wait.
        for (int i = 0; i < 300 && textIn(activity.findViewById(R.id.vp_module), "Q&A") == null; i++) {
            idle();
        }
        assertNotNull(textIn(activity.findViewById(R.id.vp_module), "Evaluations"));
        assertNotNull(textIn(activity.findViewById(R.id.vp_module), "Q&A"));
    }

    @Test
    public void longPressOnAnEnrollmentCancelsIt() throws Exception {
        RestServer.put("/v1/users/status_count", "{\"studying_count\":1,\"enrolling_count\":1}");
        RestServer.put("/v1/users/tasks", "{\"total\":1,\"items\":[{\"task_name\":\"Safety basics\",\"progress\":50}]}");
        // With no units, the only entry in the study section is the registration Geometry.
        RestServer.put("/v1/users/study_units", "{\"total\":0,\"items\":[]}");
        RestServer.put("/v1/users/registrations", "{\"total\":1,\"items\":[{\"unit_id\":\"r1\",\"unit_name\":\"Geometry\"}]}");
        // Registered so the cancellation can be observed: once the page cancels, RestServer.get
        // for this path returns null.
        RestServer.put("/v1/users/registrations/r1", "{\"unit_id\":\"r1\"}");
        FragmentActivity activity = openHome();
        View study = activity.findViewById(R.id.ll_my_study);
        for (int i = 0; i < 300 && textIn(study, "Geometry") == null; i++) {
            idle();
        }
        ((View) textIn(study, "Geometry").getParent()).performLongClick();
        idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(CommonConfirmDlg.TAG);
        // btn_right is the confirming button of the dialog found by CommonConfirmDlg.TAG.
        dialog.getDialog().findViewById(R.id.btn_right).performClick();
        for (int i = 0; i < 300 && RestServer.get("/v1/users/registrations/r1") != null; i++) {
            idle();
        }
        assertNull(RestServer.get("/v1/users/registrations/r1"));
        // The dialog counts as closed if it is being removed, has no dialog, or is not showing.
        assertTrue(dialog.isRemoving() || dialog.getDialog() == null || !dialog.getDialog().isShowing());
    }

    @Test
    public void nothingToStudyShowsTheStartView() throws Exception {
        // The page kept the counts and studies of a first visit; by the second, nothing is left.
        RestServer.put("/v1/users/status_count", "{\"studying_count\":1}");
        RestServer.put("/v1/users/tasks", "{\"total\":0,\"items\":[]}");
        RestServer.put("/v1/users/registrations", "{\"total\":0,\"items\":[]}");
        RestServer.put("/v1/users/study_units", "{\"total\":1,\"items\":[{\"unit_id\":\"u2\","
                + "\"unit_type\":\"open-course\",\"unit_name\":\"Physics\",\"status\":1,\"progress\":10}]}");
        View study = openHome().findViewById(R.id.ll_my_study);
        for (int i = 0; i < 300 && textIn(study, "Physics") == null; i++) {
            idle();
        }
        assertNotNull(textIn(study, "Physics"));
        // The first visit's activity is torn down here, because openHome overwrites controller and
        // signOut destroys only the last one.
        controller.pause().stop().destroy();
        // An empty count object means the second visit has nothing studying or enrolling.
        RestServer.put("/v1/users/status_count", "{}");
        FragmentActivity activity = openHome();
        View root = activity.getWindow().getDecorView();
        // Searched from the decor view and waited for, because the start view may not exist until
        // the data has loaded.
        for (int i = 0; i < 300 && root.findViewById(R.id.tv_start_study) == null; i++) {
            idle();
        }
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_start_study).getVisibility());
        // When the start view shows, the study and task sections are both hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_my_study).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_my_task).getVisibility());
    }
}
