/*
 * Tests the under-way tab of My study on its own. An empty list shows the no-data text. A failed
 * load shows a retry button labelled "↻" that reloads when tapped. A retry after a failed filtered
 * load must still send the filter. Before each test RestServer is cleared and given a zero
 * studying count and no resource types, so each test registers only the study_units answer it
 * needs. Text lookup reuses EleStudyMineFragmentTest.textIn.
 */
package com.nd.hy.android.elearning.mystudy.view.mystudy;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;

import com.nd.hy.android.elearning.mystudy.store.MyStudyStore;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.uc.account.NdUc;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.RestServer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EleStudyMineLearningFragmentTest {
    private ActivityController<EleStudyMineActivity> controller;

    @BeforeClass
    public static void startServer() {
        // before the app reads its hosts, so that they point at the stand-in
        RestServer.start();
    }

    @Before
    public void clearServer() {
        // Drops whatever earlier tests registered before the defaults below are set again.
        RestServer.clear();
        RestServer.put("/v1/users/status_count", "{\"studying_count\":0}");
        // An empty list means no filter types unless a test registers its own.
        RestServer.put("/v1/resource_types", "[]");
    }

    @After
    public void signOut() throws Exception {
        controller.pause().stop().destroy();
        NdUc.getIAuthenticationManager().logout();
        MyStudyStore.clearCache();
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The my-study page's tab of units under way. */
    private Fragment openLearningTab() throws Exception {
        NdUc.getIAuthenticationManager().login("ann", "secret", null, null);
        Application app = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.ele-my-study/mine");
        Intent intent = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(EleStudyMineActivity.class, intent).setup();
        FragmentActivity activity = controller.get();
        // The first fragment is the My study page, and its children are the tabs. The method
        // returns null if the under-way tab has not been attached.
        Fragment mine = activity.getSupportFragmentManager().getFragments().get(0);
        for (Fragment tab : mine.getChildFragmentManager().getFragments()) {
            if (tab instanceof EleStudyMineLearningFragment) {
                return tab;
            }
        }
        return null;
    }

    @Test
    public void noUnitUnderWayShowsTheEmptyState() throws Exception {
        RestServer.put("/v1/users/study_units", "{\"total\":0,\"items\":[]}");
        Fragment tab = openLearningTab();
        // The expected text is resolved from the string resource through the fragment, so it
        // matches whatever the tab itself shows.
        String empty = tab.getString(com.nd.app.preschool.training.R.string.ele_mystudy_mine_learning_nodata);
        for (int i = 0; i < 300 && EleStudyMineFragmentTest.textIn(tab.getView(), empty) == null; i++) {
            idle();
        }
        assertNotNull(EleStudyMineFragmentTest.textIn(tab.getView(), empty));
    }

    @Test
    public void aFailedLoadOffersARetryThatShowsTheUnits() throws Exception {
        // Every list request fails with a 500 until the refusal is lifted.
        RestServer.refuse("/v1/users/study_units", 500, "{\"code\":\"INTERNAL_ERROR\",\"message\":\"down\"}");
        Fragment tab = openLearningTab();
        // "↻" is the text of the retry button, and textIn finds it because Button extends
        // TextView.
        for (int i = 0; i < 300 && EleStudyMineFragmentTest.textIn(tab.getView(), "↻") == null; i++) {
            idle();
        }
        Button retry = (Button) EleStudyMineFragmentTest.textIn(tab.getView(), "↻");
        // The refusal is lifted and a working answer is registered before the tap, so the retry's
        // request succeeds.
        RestServer.refuse("/v1/users/study_units", 0, null);
        RestServer.put("/v1/users/study_units", "{\"total\":1,\"items\":[{\"unit_id\":\"u5\",\"unit_name\":\"Chemistry\",\"status\":1}]}");
        retry.performClick();
        for (int i = 0; i < 300 && EleStudyMineFragmentTest.textIn(tab.getView(), "Chemistry") == null; i++) {
            idle();
        }
        assertNotNull(EleStudyMineFragmentTest.textIn(tab.getView(), "Chemistry"));
    }

    @Test
    public void aRetryAfterAFailedFilteredLoadKeepsTheFilter() throws Exception {
        // One resource type is registered so that the tab has filter types to work with.
        RestServer.put("/v1/resource_types", "[{\"title\":\"Courses\",\"unit_business_types\":[{\"unit_type\":\"open-course\"}]}]");
        RestServer.refuse("/v1/users/study_units", 500, "{\"code\":\"INTERNAL_ERROR\",\"message\":\"down\"}");
        EleStudyMineLearningFragment tab = (EleStudyMineLearningFragment) openLearningTab();
        for (int i = 0; i < 300 && EleStudyMineFragmentTest.textIn(tab.getView(), "↻") == null; i++) {
            idle();
        }
        // Calls the filter callback directly with key "type" and value "exam". The refusal is
        // still on, so this filtered load fails as well.
        tab.onFilter(java.util.Collections.singletonList(new com.nd.sdp.android.ele.common.ui.filter.data.SingleFilterResult(
                "type", java.util.Collections.singletonList("exam"))));
        // A fixed 20 rounds, about 400 ms, because the retry button is already shown and there is
        // no new text to wait for.
        for (int i = 0; i < 20; i++) {
            idle();
        }
        // The button is looked up again after the filtered load has failed, so the tap goes to the
        // button shown now.
        Button retry = (Button) EleStudyMineFragmentTest.textIn(tab.getView(), "↻");
        RestServer.refuse("/v1/users/study_units", 0, null);
        RestServer.put("/v1/users/study_units", "{\"total\":1,\"items\":[{\"unit_id\":\"u6\",\"unit_name\":\"Physics\",\"status\":1}]}");
        retry.performClick();
        for (int i = 0; i < 300 && EleStudyMineFragmentTest.textIn(tab.getView(), "Physics") == null; i++) {
            idle();
        }
        assertNotNull(EleStudyMineFragmentTest.textIn(tab.getView(), "Physics"));
        // The last query for the list must carry the filter. For example, filter value "exam"
        // gives unit_business_type=exam. The query is passed as the message so that a failure
        // prints it.
        org.junit.Assert.assertTrue(RestServer.lastQuery("/v1/users/study_units"), RestServer.lastQuery("/v1/users/study_units").contains("unit_business_type=exam"));
    }
}
