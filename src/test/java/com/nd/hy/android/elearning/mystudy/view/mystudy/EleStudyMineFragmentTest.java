/*
 * Checks the My study page. EleStudyMineActivity hosts one fragment whose child fragments are tabs
 * for units under way, finished and enrolling. Each test fills them from class-wide and per-test
 * RestServer responses and polls the view tree for text. It then checks tab titles with counts,
 * the module grid, the rank, and that a long press cancels the enrollment of a unit under way but
 * not of a finished or required one. openMine signs in and builds the activity from the intent
 * that goPage records, and signOut undoes it. textIn is package-visible so that
 * EleStudyMineLearningFragmentTest can reuse it.
 */
package com.nd.hy.android.elearning.mystudy.view.mystudy;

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

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EleStudyMineFragmentTest {
    private ActivityController<EleStudyMineActivity> controller;

    @BeforeClass
    public static void startServer() {
        RestServer.start();
        // The module grid is built from these entries; the first test expects a "Q&A" cell among
        // them.
        RestServer.put("/v1/module_settings", "{\"module_settings\":[{\"type\":1,\"status\":1},{\"type\":2,\"status\":1}]}");
        RestServer.put("/v1/channels/measurement/setting", "{\"is_open\":0}");
        // The rank "4" is shown as "Rank 4", which the first test waits for.
        RestServer.put("/v1/users/study_data", "{\"rank\":\"4\",\"total_study_day\":2}");
        // The counts appear in the tab titles: studying_count 1 gives "Under way(1)" and
        // finish_count 0 gives "Finished(0)".
        RestServer.put("/v1/users/status_count", "{\"studying_count\":1,\"finish_count\":0,\"enrolling_count\":0}");
        RestServer.put("/v1/resource_types", "[{\"title\":\"Courses\",\"unit_business_types\":[{\"unit_type\":\"open-course\"}]}]");
    }

    @After
    public void signOut() throws Exception {
        // controller stays null if openMine fails before it builds the activity.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        NdUc.getIAuthenticationManager().logout();
        MyStudyStore.clearCache();
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string exactly, or
     * null if none does.
     */
    static TextView textIn(View root, String text) {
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

    private FragmentActivity openMine() throws Exception {
        NdUc.getIAuthenticationManager().login("ann", "secret", null, null);
        Application app = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.ele-my-study/mine");
        Intent intent = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(EleStudyMineActivity.class, intent).setup();
        return controller.get();
    }

    private static TextView waitForText(FragmentActivity activity, String text) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        for (int i = 0; i < 300 && textIn(root, text) == null; i++) {
            idle();
        }
        return textIn(root, text);
    }

    /** The view of My study's tab of the given kind. */
    private static View tabView(FragmentActivity activity, Class<?> kind) {
        // The first fragment of the activity is the My study page, and its child fragment manager
        // holds the tabs. This returns the view of the first tab of the given class, or null if no
        // such tab is attached yet.
        for (android.support.v4.app.Fragment tab : activity.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments()) {
            if (kind.isInstance(tab)) {
                return tab.getView();
            }
        }
        return null;
    }

    @Test
    public void myStudyShowsTheTabsWithCountsTheUnitsUnderWayAndTheModules() throws Exception {
        // Status 1 with progress 40 makes this a unit under way.
        RestServer.put("/v1/users/study_units", "{\"total\":1,\"items\":[{\"unit_id\":\"u1\","
                + "\"unit_type\":\"open-course\",\"unit_name\":\"Algebra\",\"status\":1,\"progress\":40}]}");
        FragmentActivity activity = openMine();
        assertNotNull(waitForText(activity, "Algebra"));
        assertNotNull(waitForText(activity, "Under way(1)"));
        assertNotNull(waitForText(activity, "Finished(0)"));
        // There is no wait here: the module grid is expected to be filled by the time the earlier
        // waits have passed.
        assertNotNull(textIn(activity.findViewById(R.id.gv_module_setting), "Q&A"));
        assertNotNull(waitForText(activity, "Rank 4"));
    }

    @Test
    public void longPressOnAUnitUnderWayCancelsItsEnrollmentAndTheListDropsIt() throws Exception {
        // Geometry appears in both list responses, so after the cancel it must still be shown
        // while Physics is gone.
        String geometry = "{\"unit_id\":\"u6\",\"unit_type\":\"open-course\",\"unit_name\":\"Geometry\",\"status\":1}";
        RestServer.put("/v1/users/study_units", "{\"total\":2,\"items\":[{\"unit_id\":\"u2\","
                + "\"unit_type\":\"open-course\",\"unit_name\":\"Physics\",\"status\":1}," + geometry + "]}");
        // This is the registration that confirming the cancel must delete; afterwards
        // RestServer.get is expected to return null for it.
        RestServer.put("/v1/users/registrations/u2", "{\"unit_id\":\"u2\"}");
        FragmentActivity activity = openMine();
        assertNotNull(waitForText(activity, "Physics"));
        // the finished tab is given the same units, so the under way tab is waited for itself
        View root = tabView(activity, EleStudyMineLearningFragment.class);
        // Both units must be in the under-way tab before the long press, so that the row being
        // pressed belongs to that tab.
        for (int i = 0; i < 300 && (textIn(root, "Physics") == null || textIn(root, "Geometry") == null); i++) {
            idle();
        }
        ((View) textIn(root, "Physics").getParent().getParent()).performLongClick();
        // The long press opens CommonConfirmDlg, which is looked up by its simple class name as
        // its fragment tag.
        idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(CommonConfirmDlg.class.getSimpleName());
        // The list is swapped before confirming, so the refresh after the cancel returns only
        // Geometry.
        RestServer.put("/v1/users/study_units", "{\"total\":1,\"items\":[" + geometry + "]}");
        // btn_right is the confirm button of the dialog.
        dialog.getDialog().findViewById(R.id.btn_right).performClick();
        // Waits until Physics has gone from the tab, for at most 300 rounds.
        for (int i = 0; i < 300 && textIn(root, "Physics") != null; i++) {
            idle();
        }
        assertNull(RestServer.get("/v1/users/registrations/u2"));
        assertNull(textIn(root, "Physics"));
        assertNotNull(textIn(root, "Geometry"));
    }

    @Test
    public void aFinishedOrRequiredUnitCannotBeCancelled() throws Exception {
        // u3 has status 2, the finished status seen in the last test, and u4 is flagged required.
        RestServer.put("/v1/users/study_units", "{\"total\":2,\"items\":[{\"unit_id\":\"u3\",\"unit_name\":\"Done\",\"status\":2},"
                + "{\"unit_id\":\"u4\",\"unit_name\":\"Must\",\"status\":1,\"required\":true}]}");
        FragmentActivity activity = openMine();
        ((View) waitForText(activity, "Done").getParent().getParent()).performLongClick();
        ((View) waitForText(activity, "Must").getParent().getParent()).performLongClick();
        idle();
        // Neither long press may open the confirm dialog.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(CommonConfirmDlg.class.getSimpleName()));
    }

    @Test
    public void theFinishedAndEnrollingTabsListTheirUnits() throws Exception {
        RestServer.put("/v1/users/study_units", "{\"total\":1,\"items\":[{\"unit_id\":\"u5\","
                + "\"unit_type\":\"open-course\",\"unit_name\":\"Chemistry\",\"status\":2,\"progress\":100}]}");
        // The registrations list feeds the enrolling tab.
        RestServer.put("/v1/users/registrations", "{\"total\":1,\"items\":[{\"unit_id\":\"r2\",\"unit_name\":\"Biology\"}]}");
        RestServer.put("/v1/users/status_count", "{\"studying_count\":1,\"finish_count\":0,\"enrolling_count\":1}");
        FragmentActivity activity = openMine();
        assertNotNull(waitForText(activity, "Chemistry"));
        View finished = tabView(activity, EleStudyMineCompletedFragment.class);
        View enrolling = tabView(activity, EleMyStudyEnrollUnderwayFragment.class);
        // Both tabs load separately, so the loop waits until each one shows its own unit.
        for (int i = 0; i < 300 && (textIn(finished, "Chemistry") == null || textIn(enrolling, "Biology") == null); i++) {
            idle();
        }
        assertNotNull(textIn(finished, "Chemistry"));
        assertNotNull(textIn(enrolling, "Biology"));
    }
}
