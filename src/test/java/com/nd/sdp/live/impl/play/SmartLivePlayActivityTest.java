/*
 * Drives the live-play entry flow under Robolectric. Each test registers broadcast JSON and seat
 * replies on the local RestServer and opens the "live_play" page from a host activity. It then
 * works through the dialogs and toasts that follow, and checks which screen was started and what
 * request body reached the seats endpoint. Class setup starts the server once and serves the org
 * config and the three resource switches as enabled. Each test signs viewer1 in and out around
 * itself and resets the static PRODUCT_TYPE. Tests that change a shared endpoint re-register it at
 * their end, and the last two build the player screen directly and feed it permission results.
 */
package com.nd.sdp.live.impl.play;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.sdp.live.core.config.dao.GetOrgConfigDao;
import com.nd.uc.account.NdUc;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import standin.RestServer;

import static com.nd.sdp.live.impl.play.LivePlayTestSupport.editTextIn;
import static com.nd.sdp.live.impl.play.LivePlayTestSupport.goPage;
import static com.nd.sdp.live.impl.play.LivePlayTestSupport.hasText;
import static com.nd.sdp.live.impl.play.LivePlayTestSupport.host;
import static com.nd.sdp.live.impl.play.LivePlayTestSupport.latestDialogOtherThan;
import static com.nd.sdp.live.impl.play.LivePlayTestSupport.network;
import static com.nd.sdp.live.impl.play.LivePlayTestSupport.startedFrom;
import static com.nd.sdp.live.impl.play.LivePlayTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SmartLivePlayActivityTest {
    private static final String BROADCAST = "{\"bid\":\"%s\",\"sid\":\"s1\",\"name\":\"Maths live\",\"owner_id\":\"100\","
            + "\"conv_id\":\"c1\",\"play_url\":\"rtmp://live/%s\",\"login_type\":%d,\"broadcast_status\":1}";

    /**
     * Runs once per class, so every test shares one server and its registered paths. A test that
     * changes a path must restore it or later tests inherit the change.
     */
    @BeforeClass
    public static void startServer() {
        RestServer.start();
        // All three resource switches start enabled, so the viewer holds the watch and chat rights
        // unless a test turns one off.
        RestServer.put("/v2/org_config", "{\"product_type\":1,\"chat_room_enable\":true}");
        RestServer.put("/v0.1/resources/close_watch_live", "{\"enabled\":true}");
        RestServer.put("/v0.1/resources/close_chat_send", "{\"enabled\":true}");
        RestServer.put("/v0.1/resources/close_chat_receive", "{\"enabled\":true}");
    }

    @Before
    public void signIn() throws Exception {
        NdUc.getIAuthenticationManager().login("viewer1", "secret", null, null);
        // PRODUCT_TYPE is a static field, so it is set again before each test to keep one test's
        // value from leaking into the next.
        GetOrgConfigDao.OrgConfig.PRODUCT_TYPE = 1;
    }

    @After
    public void signOut() throws Exception {
        NdUc.getIAuthenticationManager().logout();
    }

    /**
     * The loginType argument is boxed as a Long, which the %d in BROADCAST accepts.
     */
    private static void broadcast(String bid, long loginType) {
        RestServer.put("/v2/broadcasts/" + bid, String.format(BROADCAST, bid, bid, loginType));
    }

    @Test
    public void passwordBroadcastOnMobileDataOpensTheEnterpriseScreenAndPlays() throws Exception {
        // With login_type 1 the entry flow asks for a password, both here and in the
        // empty-password test.
        broadcast("b1", 1);
        // The seats path is registered with answer, and the body the page posted to it is read
        // back with RestServer.get to prove the typed password was sent.
        RestServer.answer("/v2/broadcasts/b1/seats", "{\"hid\":\"h9\"}");
        RestServer.put("/v2/broadcasts/b1/members/count", "{\"count\":12}");
        network(false);
        FragmentActivity host = host();

        goPage(host, "live_play?bid=b1");
        // network(false) makes the page show a confirmation dialog before the password dialog.
        // Each lookup passes the previously seen dialog so the next one is not confused with it.
        AlertDialog mobile = (AlertDialog) latestDialogOtherThan(null);
        mobile.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog password = (AlertDialog) latestDialogOtherThan(mobile);
        editTextIn(password.getWindow().getDecorView()).setText("1234");
        password.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent intent = startedFrom(host);
        assertEquals(EnterpriseLivePlayActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(RestServer.get("/v2/broadcasts/b1/seats").contains("\"password\":\"1234\""));
        Application app = RuntimeEnvironment.getApplication();
        // The permissions are granted before the play screen is built so that it does not stop at
        // a permission request. The last two tests show that refusing that request ends the
        // screen.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final EnterpriseLivePlayActivity page = Robolectric.buildActivity(EnterpriseLivePlayActivity.class, intent).setup().get();
        final TextView title = (TextView) page.findViewById(R.id.tv_live_title);
        // Title, player and member count arrive asynchronously from the broadcast and
        // members/count paths, so each is polled with waitFor rather than read once.
        waitFor(() -> "Maths live".equals(title.getText().toString()));
        // The player is found once by its tag inside the player container, and its text carries
        // the play URL built from the bid.
        final TextView player = (TextView) page.findViewById(R.id.fl_player_container).findViewWithTag("live_player");
        waitFor(() -> player != null && player.getText().toString().contains("rtmp://live/b1"));
        final TextView members = (TextView) page.findViewById(R.id.tv_members);
        // The member text begins with the count 12 served from members/count.
        waitFor(() -> members.getText().toString().startsWith("12"));
    }

    @Test
    public void watchLimitOfTheServiceIsShownAndNoScreenOpens() throws Exception {
        broadcast("b2", 0);
        // A 403 whose body carries the watch-limit code makes the page show the watch-limit toast
        // instead of starting any screen.
        RestServer.refuse("/v2/broadcasts/b2/seats", 403, "{\"code\":\"IMP/WATCH_LIMIT\",\"message\":\"full\"}");
        network(true);
        FragmentActivity host = host();

        goPage(host, "live_play?bid=b2");
        waitFor(() -> "The broadcast has reached its watch limit".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(host).getNextStartedActivity());
        // The seats path for b2 is registered again with a null body once the assertions are done.
        RestServer.refuse("/v2/broadcasts/b2/seats", 403, null);
    }

    @Test
    public void inviteCodeIsAskedWhenTheServiceWantsOneAndSentWithTheSeat() throws Exception {
        broadcast("b3", 2);
        // A 403 with the invite-code error turns the refused seat request into an invite-code
        // dialog rather than an error toast.
        RestServer.refuse("/v2/broadcasts/b3/seats", 403, "{\"code\":\"IMP/NOT_BIND_INVITE_CODE\",\"message\":\"code\"}");
        network(true);
        FragmentActivity host = host();

        goPage(host, "live_play?bid=b3");
        AlertDialog invite = (AlertDialog) latestDialogOtherThan(null);
        assertTrue(hasText(invite.getWindow().getDecorView(), "Please enter the broadcast invite code"));
        // Before the retry, the refusal is replaced and a seat answer with hid h3 is registered,
        // so the second seat request succeeds and starts the enterprise screen.
        RestServer.refuse("/v2/broadcasts/b3/seats", 403, null);
        RestServer.answer("/v2/broadcasts/b3/seats", "{\"hid\":\"h3\"}");
        editTextIn(invite.getWindow().getDecorView()).setText("INV42");
        // the refused try counts as a launch: one within a second of it is dropped
        Thread.sleep(1100);
        invite.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertEquals(EnterpriseLivePlayActivity.class.getName(), startedFrom(host).getComponent().getClassName());
        // The retried seat request body must carry the typed invite code.
        assertTrue(RestServer.get("/v2/broadcasts/b3/seats").contains("\"invite_code\":\"INV42\""));
    }

    @Test
    public void emptyPasswordIsRefusedBeforeAnySeatIsAsked() throws Exception {
        broadcast("b4", 1);
        network(true);
        FragmentActivity host = host();

        goPage(host, "live_play?bid=b4");
        AlertDialog password = (AlertDialog) latestDialogOtherThan(null);
        // A password of spaces only counts as empty, so the page shows the empty-password toast
        // and never posts to the seats path, leaving RestServer.get null.
        editTextIn(password.getWindow().getDecorView()).setText("   ");
        password.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(() -> "The password cannot be empty".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(RestServer.get("/v2/broadcasts/b4/seats"));
    }

    @Test
    public void userWithoutTheWatchRightIsTold() throws Exception {
        broadcast("b5", 0);
        // Turning off the watch switch yields the no-permission toast and no started screen. The
        // switch is turned back on at the end for later tests.
        RestServer.put("/v0.1/resources/close_watch_live", "{\"enabled\":false}");
        network(true);
        FragmentActivity host = host();

        goPage(host, "live_play?bid=b5");
        waitFor(() -> "You have no permission".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(host).getNextStartedActivity());
        RestServer.put("/v0.1/resources/close_watch_live", "{\"enabled\":true}");
    }

    @Test
    public void screenClosesWhenTheCameraIsRefused() throws Exception {
        broadcast("b6", 0);
        // The screen is built straight from an intent holding launch mode 0 and an empty
        // broadcast, skipping the entry dialogs.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnterpriseLivePlayActivity.class)
                .putExtra("INTENT_KEY_LAUNCH_MODE", 0)
                .putExtra("INTENT_KEY_BROADCAST", new com.nd.sdp.live.core.play.entity.VideoLiveBroadcast());
        EnterpriseLivePlayActivity page = Robolectric.buildActivity(EnterpriseLivePlayActivity.class, intent).setup().get();
        // The permission result must reuse the request code of the screen's own last request to be
        // matched to it.
        ShadowActivity.PermissionsRequest request = shadowOf(page).getLastRequestedPermission();

        page.onRequestPermissionsResult(request.requestCode, new String[]{Manifest.permission.CAMERA},
                new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});

        assertEquals("The camera permission is missing", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }

    @Test
    public void screenClosesWhenThePermissionRequestIsCancelled() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnterpriseLivePlayActivity.class)
                .putExtra("INTENT_KEY_LAUNCH_MODE", 0)
                .putExtra("INTENT_KEY_BROADCAST", new com.nd.sdp.live.core.play.entity.VideoLiveBroadcast());
        EnterpriseLivePlayActivity page = Robolectric.buildActivity(EnterpriseLivePlayActivity.class, intent).setup().get();

        // Empty permission and result arrays model a cancelled request, which must still finish
        // the screen.
        page.onRequestPermissionsResult(shadowOf(page).getLastRequestedPermission().requestCode, new String[0], new int[0]);
        assertTrue(page.isFinishing());
    }
}
