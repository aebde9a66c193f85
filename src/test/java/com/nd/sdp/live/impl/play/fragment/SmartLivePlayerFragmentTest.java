/*
 * Opens the enterprise play screen for a broadcast in a given status and checks what the player
 * area shows. open registers the broadcast with watch types 1 and 2, answers its seat request,
 * launches it through a fresh host and builds the screen from the started intent. Permissions and
 * Wi-Fi are set before each test, so no network warning or permission step comes in between. The
 * products path serves HD as pid 1 and Sound as pid 2, and the cached products are cleared after
 * each test.
 */
package com.nd.sdp.live.impl.play.fragment;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.sdp.live.core.base.dao.ProductDao;
import com.nd.sdp.live.core.config.dao.GetOrgConfigDao;
import com.nd.sdp.live.impl.play.EnterpriseLivePlayActivity;
import com.nd.uc.account.NdUc;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.RestServer;

import static com.nd.sdp.live.impl.play.LivePlayTestSupport.goPage;
import static com.nd.sdp.live.impl.play.LivePlayTestSupport.host;
import static com.nd.sdp.live.impl.play.LivePlayTestSupport.network;
import static com.nd.sdp.live.impl.play.LivePlayTestSupport.startedFrom;
import static com.nd.sdp.live.impl.play.LivePlayTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SmartLivePlayerFragmentTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
        RestServer.put("/v0.1/resources/close_watch_live", "{\"enabled\":true}");
        RestServer.put("/v2/products", "{\"items\":[{\"pid\":1,\"name\":\"HD\",\"desc\":\"video\"},{\"pid\":2,\"name\":\"Sound\",\"desc\":\"audio\"}]}");
    }

    @Before
    public void signIn() throws Exception {
        NdUc.getIAuthenticationManager().login("viewer3", "secret", null, null);
        GetOrgConfigDao.OrgConfig.PRODUCT_TYPE = 1;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        network(true);
    }

    @After
    public void signOut() throws Exception {
        NdUc.getIAuthenticationManager().logout();
        // Clearing the static product cache keeps one test's loaded products from reaching the
        // next.
        ProductDao.ProductConfig.sProducts = null;
    }

    /**
     * The status goes into broadcast_status; these tests use 0 for not started and 1 for playing.
     */
    private static EnterpriseLivePlayActivity open(String bid, int status) throws Exception {
        RestServer.put("/v2/broadcasts/" + bid, "{\"bid\":\"" + bid + "\",\"sid\":\"s1\",\"name\":\"Class\",\"owner_id\":\"100\","
                + "\"conv_id\":\"c1\",\"play_url\":\"rtmp://live/" + bid + "\",\"login_type\":0,\"broadcast_status\":" + status
                + ",\"watch_type\":[1,2]}");
        RestServer.answer("/v2/broadcasts/" + bid + "/seats", "{\"hid\":\"h1\"}");
        FragmentActivity host = host();
        goPage(host, "live_play?bid=" + bid);
        Intent intent = startedFrom(host);
        return Robolectric.buildActivity(EnterpriseLivePlayActivity.class, intent).setup().get();
    }

    @Test
    public void broadcastNotStartedShowsTheRemindAndPlaysNothing() throws Exception {
        // Status 0 must show the remind text and leave no view tagged live_player in the player
        // container.
        EnterpriseLivePlayActivity page = open("f1", 0);
        final TextView remind = (TextView) page.findViewById(R.id.user_remind_view);
        waitFor(() -> "The broadcast has not started yet".equals(remind.getText().toString()));
        assertNull(page.findViewById(R.id.fl_player_container).findViewWithTag("live_player"));
    }

    @Test
    public void soundOnlyLineIsChosenFromTheSheetAndLeftFromTheAudioNotice() throws Exception {
        // Loads the products before the screen opens, blocking until the first result, so the
        // watch type sheet can offer HD and Sound.
        new ProductDao().get().toBlocking().first();
        EnterpriseLivePlayActivity page = open("f2", 1);
        final TextView watchType = (TextView) page.findViewById(R.id.tvSwitchWatchType);
        waitFor(() -> "HD".equals(watchType.getText().toString()));
        final View remind = page.findViewById(R.id.user_remind_view);
        // While the broadcast plays, the remind view is gone; the test waits for that before
        // opening the sheet.
        waitFor(() -> remind.getVisibility() == View.GONE);

        watchType.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ListView sheet = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position 1 is the second row, Sound; choosing it must show the audio line view.
        sheet.performItemClick(sheet.getChildAt(1), 1, 1);
        waitFor(() -> "Sound".equals(watchType.getText().toString()));
        View audioLine = page.findViewById(R.id.audio_line_view);
        assertEquals(View.VISIBLE, audioLine.getVisibility());

        // Clicking the audio line goes back to HD and hides the line again.
        audioLine.performClick();
        waitFor(() -> "HD".equals(watchType.getText().toString()));
        assertEquals(View.GONE, audioLine.getVisibility());
    }
}
