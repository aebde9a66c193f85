/*
 * Tests the video player plugins inside a bare activity. The timed-quit plugin shows a countdown,
 * closes the player when it reaches zero, and hides when cancelled. The top menu plugin builds a
 * popup list from a video's URL-encoded assist links and opens the linked page. Speed models and
 * the control-bar layout choice are also checked. Each test gets a new activity and PluginContext,
 * and playing() registers the VideoPlayer service that carries the VideoInfo the plugins read.
 */
package com.nd.sdp.android.efv.plugin;

import org.junit.BeforeClass;
import standin.RestServer;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.efv.model.VideoInfo;
import com.nd.sdp.android.efv.plugin.indicators.VideoCtrlBarIndicator;
import com.nd.sdp.android.efv.plugin.model.Rate200X;
import com.nd.sdp.android.efv.plugin.model.Rate75X;
import com.nd.sdp.ele.android.video.VideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EfvPluginsTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }


    /**
     * The activity acting as the player. Tests check whether it is finishing.
     */
    private Activity player;
    private PluginContext pluginContext;

    @Before
    public void openPlayer() {
        player = Robolectric.buildActivity(Activity.class).setup().get();
        // A new context per test keeps the full-screen flag and registered services from carrying
        // over.
        pluginContext = new PluginContext(player);
    }

    /**
     * Stores the VideoInfo in a Bundle under the simple name of its class and registers a
     * VideoPlayer built from it as the player service.
     */
    private void playing(VideoInfo video) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(VideoInfo.class.getSimpleName(), video);
        pluginContext.putService(VideoPlayer.SERVICE, new VideoPlayer(player, arguments));
    }

    @Test
    public void autoQuitCountsDownAndClosesThePlayerAtZero() {
        playing(new VideoInfo());
        // Full screen is turned on first, so the test can see the plugin turn it off at zero.
        pluginContext.setFullScreen(true);
        TimingQuitPlugin plugin = new TimingQuitPlugin(pluginContext, new PluginEntry("timing_quit"));
        View view = LayoutInflater.from(player).inflate(R.layout.efv_timing_quit, null);
        plugin.attach(view);
        assertEquals("The player closes in 5 seconds", ((TextView) view.findViewById(R.id.tv_next_tip)).getText().toString());

        // Reporting zero remaining hides the plugin view, leaves full screen and finishes the
        // activity.
        plugin.onChange(0, "00:00");
        assertEquals(View.GONE, view.getVisibility());
        assertFalse(pluginContext.isFullScreen());
        assertTrue(player.isFinishing());
    }

    @Test
    public void cancellingTheCountdownKeepsThePlayerOpen() {
        playing(new VideoInfo());
        TimingQuitPlugin plugin = new TimingQuitPlugin(pluginContext, new PluginEntry("timing_quit"));
        View view = LayoutInflater.from(player).inflate(R.layout.efv_timing_quit, null);
        plugin.attach(view);
        // Pressing cancel only hides the countdown. The activity keeps running.
        view.findViewById(R.id.tv_cancle).performClick();
        assertEquals(View.GONE, view.getVisibility());
        assertFalse(player.isFinishing());
    }

    @Test
    public void assistMenuOpensTheLinkedPage() throws Exception {
        VideoInfo video = new VideoInfo();
        // A URL-encoded JSON array with one link. Its name becomes the row text, and its cmp URL
        // picks the page that is opened.
        video.setAssistParams(URLEncoder.encode("[{\"icon\":\"\",\"name\":\"Handout\",\"url\":\"cmp://com.nd.sdp.component.todolist/newtask\"}]", "UTF-8"));
        playing(video);
        VideoMenuTopPlugin plugin = new VideoMenuTopPlugin(pluginContext, new PluginEntry("menu_top"));
        View bar = LayoutInflater.from(player).inflate(R.layout.efv_vd_title_bar, null);
        plugin.attach(bar);
        // Both menu tests call onVideoPlayStart before looking at the menu button.
        plugin.onVideoPlayStart();
        bar.findViewById(R.id.efv_plug_menu).performClick();

        // The popup is found as the latest one the shadow application recorded.
        PopupWindow menu = shadowOf(player.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) menu.getContentView();
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Handout", ((TextView) row).getText().toString());
        // Clicking the row dismisses the popup and starts the activity that the link's cmp URL
        // resolves to.
        row.performClick();
        assertFalse(menu.isShowing());
        assertEquals("com.nd.sdp.android.todoui.view.activity.TDLEditTaskActivity",
                shadowOf(player).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aVideoWithoutAssistLinksHasNoMenu() {
        playing(new VideoInfo());
        VideoMenuTopPlugin plugin = new VideoMenuTopPlugin(pluginContext, new PluginEntry("menu_top"));
        View bar = LayoutInflater.from(player).inflate(R.layout.efv_vd_title_bar, null);
        plugin.attach(bar);
        plugin.onVideoPlayStart();
        // With no assist params, the menu button stays GONE.
        assertEquals(View.GONE, bar.findViewById(R.id.efv_plug_menu).getVisibility());
    }

    @Test
    public void speedsAndBarsFollowTheirSettings() {
        // A delta of 0 makes this an exact comparison.
        assertEquals(2.0f, new Rate200X().getSpeed(), 0f);
        assertEquals("0.75x", player.getString(new Rate75X().getStrId()));
        VideoMenuTopPlugin plugin = new VideoMenuTopPlugin(pluginContext, new PluginEntry("menu_top"));
        // The layout follows the context's full-screen flag: the normal bar when it is off, the
        // large bar when it is on.
        assertEquals(R.layout.efv_video_ctrl_bar, new VideoCtrlBarIndicator().genLayoutId(plugin));
        pluginContext.setFullScreen(true);
        assertEquals(R.layout.efv_video_ctrl_bar_large, new VideoCtrlBarIndicator().genLayoutId(plugin));
    }
}
