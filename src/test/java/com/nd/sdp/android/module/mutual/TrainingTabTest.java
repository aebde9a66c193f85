/*
 * Opens the e-learning pages through AppFactory.getPage, hosts each in its FragmentActivity with
 * Robolectric, and waits for the loader to stop being visible before checking what the tab shows.
 * RestServer supplies the sync key, whose first colon-separated field becomes the project id, and
 * that project's channels. clear() resets both the server and the static Config.sProjectId before
 * each test. Tests cover the training tab (forcestudy) and the study centre (mainFragment), their
 * state after recreate, and the tips shown for an empty channel list or a key with no project.
 */
package com.nd.sdp.android.module.mutual;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.sdp.android.module.mutual.base.Config;
import com.nd.sdp.android.module.mutual.view.compulsory.CompulsoryStudyTabFragment;
import com.nd.sdp.android.module.mutual.view.elearning.EleStudyTabFragment;
import com.nd.sdp.android.module.mutual.view.study.EleSubTabFragment;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class TrainingTabTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @Before
    public void clear() {
        RestServer.clear();
        // A static field keeps its value across tests, so it is reset here; otherwise a project id
        // from an earlier test would still be set.
        Config.sProjectId = 0;
    }

    /**
     * Resolves the forcestudy page to its activity class, builds it from an explicit intent,
     * requires its first fragment to be CompulsoryStudyTabFragment and returns that fragment's
     * view.
     */
    private View openTrainingTab() throws Exception {
        PageWrapper page = AppFactory.instance().getPage(RuntimeEnvironment.getApplication(),
                new PageUri("cmp://com.nd.hy.elearning/forcestudy"));
        assertNotNull(page);
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), page.getClassName());
        FragmentActivity host = (FragmentActivity) Robolectric.buildActivity(
                Class.forName(page.getClassName()).asSubclass(FragmentActivity.class), intent).setup().get();
        Fragment tab = host.getSupportFragmentManager().getFragments().get(0);
        assertEquals(CompulsoryStudyTabFragment.class, tab.getClass());
        return tab.getView();
    }

    private static void waitUntilGone(View view) throws InterruptedException {
        // Polls up to 150 times, 20 ms apart (about 3 s), idling the main looper each round; it
        // returns quietly when time runs out, so callers check the outcome afterwards.
        for (int i = 0; i < 150 && view.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void trainingTabLoadsTheProjectChannelsFromTheSyncKey() throws Exception {
        // With 12:3:key the project id becomes 12, as the getProjectId assert shows, and the
        // channels are read from /v1/projects/12/channels.
        RestServer.put("/v1/sync_key", "{\"src_key\":\"12:3:key\"}");
        RestServer.put("/v1/projects/12/channels", "{\"items\":[{\"type\":\"eforcelearn\",\"title\":\"Tasks\"}]}");

        View root = openTrainingTab();
        waitUntilGone(root.findViewById(R.id.ele_mf_rl_loader));

        assertEquals(12L, Config.getProjectId());
        assertEquals(View.VISIBLE, root.findViewById(R.id.ele_mf_rl_main).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.ele_mf_rl_header).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.ele_mf_tv_static_tip).getVisibility());
        // the app's e-learning settings name no menu entries (ele_menu), so the menu button is hidden
        assertEquals(View.GONE, root.findViewById(R.id.ele_mf_iv_extension).getVisibility());
    }

    @Test
    public void studyCentreListsTheProjectChannels() throws Exception {
        RestServer.put("/v1/sync_key", "{\"src_key\":\"12:3:key\"}");
        // The emylearn channel has no title, so its row shows the type instead.
        RestServer.put("/v1/projects/12/channels", "{\"items\":[{\"type\":\"eforcelearn\",\"title\":\"Tasks\"},"
                + "{\"type\":\"emylearn\"}]}");
        PageWrapper page = AppFactory.instance().getPage(RuntimeEnvironment.getApplication(),
                new PageUri("cmp://com.nd.hy.elearning/mainFragment"));
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), page.getClassName());
        FragmentActivity host = (FragmentActivity) Robolectric.buildActivity(
                Class.forName(page.getClassName()).asSubclass(FragmentActivity.class), intent).setup().get();
        Fragment tab = host.getSupportFragmentManager().getFragments().get(0);
        assertEquals(EleStudyTabFragment.class, tab.getClass());
        waitUntilGone(tab.getView().findViewById(R.id.ele_mf_rl_loader));

        Fragment channels = tab.getChildFragmentManager().findFragmentByTag(EleSubTabFragment.TAG);
        assertNotNull(channels);
        LinearLayout rows = (LinearLayout) channels.getView().findViewById(R.id.ele_mf_ll_channels);
        // One row per channel, in the order the server lists them.
        assertEquals(2, rows.getChildCount());
        assertEquals("Tasks", ((TextView) rows.getChildAt(0)).getText().toString());
        assertEquals("emylearn", ((TextView) rows.getChildAt(1)).getText().toString());
    }

    /** Opens the page, waits for its channels, turns the device and checks the channels show again at once. */
    private void assertChannelsShowAgainAfterRotation(String uri) throws Exception {
        RestServer.put("/v1/sync_key", "{\"src_key\":\"12:3:key\"}");
        RestServer.put("/v1/projects/12/channels", "{\"items\":[{\"type\":\"eforcelearn\",\"title\":\"Tasks\"}]}");
        PageWrapper page = AppFactory.instance().getPage(RuntimeEnvironment.getApplication(), new PageUri(uri));
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), page.getClassName());
        ActivityController<? extends FragmentActivity> controller = Robolectric.buildActivity(
                Class.forName(page.getClassName()).asSubclass(FragmentActivity.class), intent).setup();
        waitUntilGone(controller.get().getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.ele_mf_rl_loader));

        // recreate destroys and rebuilds the activity as a rotation would, so the fragment and its
        // views are fetched again from the new activity.
        controller.recreate();
        View root = controller.get().getSupportFragmentManager().getFragments().get(0).getView();
        waitUntilGone(root.findViewById(R.id.ele_mf_rl_loader));
        // Asserted here because waitUntilGone gives up without failing.
        assertEquals(View.GONE, root.findViewById(R.id.ele_mf_rl_loader).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.ele_mf_rl_main).getVisibility());
    }

    @Test
    public void studyCentreShowsItsChannelsAgainAfterRotation() throws Exception {
        assertChannelsShowAgainAfterRotation("cmp://com.nd.hy.elearning/mainFragment");
    }

    @Test
    public void trainingTabShowsItsChannelsAgainAfterRotation() throws Exception {
        assertChannelsShowAgainAfterRotation("cmp://com.nd.hy.elearning/forcestudy");
    }

    @Test
    public void aProjectWithoutChannelsShowsTheRetryTip() throws Exception {
        RestServer.put("/v1/sync_key", "{\"src_key\":\"12:3:key\"}");
        // An empty items array leads to the retry tip rather than the main view.
        RestServer.put("/v1/projects/12/channels", "{\"items\":[]}");

        View root = openTrainingTab();
        waitUntilGone(root.findViewById(R.id.ele_mf_rl_loader));

        TextView tip = (TextView) root.findViewById(R.id.ele_mf_tv_static_tip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("Loading failed, tap to retry", tip.getText().toString());
    }

    @Test
    public void aSyncKeyWithoutProjectShowsTheOrganizationTip() throws Exception {
        // Nothing before the first colon means no project id, which gives the organization tip; no
        // channels path is stored.
        RestServer.put("/v1/sync_key", "{\"src_key\":\":3:key\"}");

        View root = openTrainingTab();
        waitUntilGone(root.findViewById(R.id.ele_mf_rl_loader));

        TextView tip = (TextView) root.findViewById(R.id.ele_mf_tv_static_tip);
        assertEquals("Could not get your organization, tap to retry", tip.getText().toString());
    }
}
