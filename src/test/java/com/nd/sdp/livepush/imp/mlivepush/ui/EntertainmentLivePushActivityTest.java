/*
 * Covers the entertainment push screen: permission outcomes, starting a broadcast, and reactions
 * to chat-room control messages. Class setup serves broadcast 9 with room g-9, a gift total, and
 * user 777's profile. startBroadcast signs anchor9 in, grants camera, audio and storage, opens the
 * screen for bid 9, and taps the prepare button once it exists. sendFromViewer enters room g-9 as
 * user 777 through the anonymous chat-room manager, sends one "live/ctl" message and leaves; this
 * is how tests inject control commands. After each test the user is signed out and IF_SHOW_VIP is
 * reset to 0, because the VIP test sets it to 1.
 */
package com.nd.sdp.livepush.imp.mlivepush.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.android.im.chatroom_sdk.sdk.ChatRoomManagerFactory;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.IChatRoomManager;
import com.nd.app.preschool.training.R;
import com.nd.uc.account.NdUc;
import com.torsavio.chatroom.VLC_Config;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.MessageFactory;
import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EntertainmentLivePushActivityTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
        RestServer.put("/v2/broadcasts/9", "{\"bid\":\"9\",\"gid\":\"g-9\",\"if_video\":1,"
                + "\"begin_time\":\"2026-12-14 20:00\",\"slot_time\":2,\"sid\":5,\"login_type\":0}");
        // A total of 120.9 is shown as "120 coins received", so the fraction is dropped.
        RestServer.put("/v2/broadcasts/9/gifts/count", "{\"total_price\":120.9}");
        // Viewer names on screen come from nick_name, giving "Mia", not the real name.
        RestServer.put("/org/users/777", "{\"user_id\":777,\"nick_name\":\"Mia\",\"real_name\":\"Mia Wu\"}");
    }

    @After
    public void signOut() throws Exception {
        NdUc.getIAuthenticationManager().logout();
        // IF_SHOW_VIP is static, so a value set by one test would otherwise leak into the next.
        VLC_Config.IF_SHOW_VIP = 0L;
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // 300 rounds of 20 ms give about six seconds, a little longer than the panel tests allow.
        for (int i = 0; i < 300 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(condition.call());
    }

    private static EntertainmentLivePushActivity startBroadcast() throws Exception {
        NdUc.getIAuthenticationManager().login("anchor9", "secret", null, null);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(app, EntertainmentLivePushActivity.class).putExtra(SmartLivePushMainActivity.EXTRA_BID, "9");
        final EntertainmentLivePushActivity page = Robolectric.buildActivity(EntertainmentLivePushActivity.class, intent).setup().get();
        // The prepare button may appear only after the broadcast loads, so it is polled before
        // being clicked.
        waitFor(() -> page.findViewById(R.id.btn_prepare_start) != null);
        page.findViewById(R.id.btn_prepare_start).performClick();
        return page;
    }

    private static void sendFromViewer(String body) {
        IChatRoomManager.IMessageOperator room = ChatRoomManagerFactory.INSTANCE.getChatRoomManager(ChatRoomType.ANONYMOUS)
                .getMessageOperator();
        // The listener ignores everything; it exists only so the viewer can enter and leave room
        // g-9 around the single send.
        IChatRoomManager.IMessageListener viewer = new IChatRoomManager.IMessageListener() {
            @Override
            public void onMessageReceived(ISDPMessage message) {
            }

            @Override
            public void onKicked() {
            }
        };
        room.enter("g-9", "777", viewer).subscribe();
        // The body becomes a "live/ctl" custom message, the same type the screen reads commands
        // from.
        room.send("g-9", "777", MessageFactory.createCustomMessage("live/ctl", body).create()).subscribe();
        room.leave("g-9", viewer);
    }

    @Test
    public void cancelledPermissionRequestClosesTheScreen() throws Exception {
        NdUc.getIAuthenticationManager().login("anchor9", "secret", null, null);
        Application app = RuntimeEnvironment.getApplication();
        // Camera is denied here, and the result is then delivered with empty arrays, modelling a
        // cancelled request.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        Intent intent = new Intent(app, EntertainmentLivePushActivity.class).putExtra(SmartLivePushMainActivity.EXTRA_BID, "9");
        EntertainmentLivePushActivity page = Robolectric.buildActivity(EntertainmentLivePushActivity.class, intent).setup().get();

        page.onRequestPermissionsResult(shadowOf(page).getLastRequestedPermission().requestCode, new String[0], new int[0]);
        assertTrue(page.isFinishing());
    }

    @Test
    public void startedBroadcastShowsGiftsAndViewersEnteringFromTheRoom() throws Exception {
        final EntertainmentLivePushActivity page = startBroadcast();
        final TextView display = (TextView) page.findViewById(R.id.tv_push_display_state);
        // A freshly started push reports the front camera.
        assertEquals("Live · front camera", display.getText().toString());
        final TextView gifts = (TextView) page.findViewById(R.id.tv_gift_count);
        waitFor(() -> "120 coins received".equals(gifts.getText().toString()));
        waitFor(() -> page.findViewById(R.id.tv_top_news) != null);
        // An entering user with vip_level 0 is shown in the ordinary entry banner by nick name.
        sendFromViewer("{\"cmd\":\"LIVE_USER_ENTER\",\"message\":{\"user_id\":\"777\",\"level\":2,\"vip_level\":0}}");
        // entries are shown one per 3-second tick
        final TextView enter = (TextView) page.findViewById(R.id.tv_user_enter_info);
        waitFor(() -> "Mia came in".equals(enter.getText().toString()));

        // The reward's icon is a JSON string nested inside the item, hence the double escaping.
        // Quantity 3 of "Rose" from user 777 produces one gift row reading "Mia sent Rose x3".
        sendFromViewer("{\"cmd\":\"ENTERTAINMENT_REWARD\",\"message\":{\"sender\":\"777\",\"quantity\":3,"
                + "\"item\":{\"item_name\":\"Rose\",\"new_price\":2,\"icon\":\"{\\\"thumbnail\\\":\\\"rose.png\\\"}\"}}}");
        final ViewGroup giftArea = (ViewGroup) page.findViewById(R.id.ll_gift_container);
        waitFor(() -> giftArea.getChildCount() == 1);
        assertEquals("Mia sent Rose x3", ((TextView) giftArea.getChildAt(0)).getText().toString());
        // Viewer control messages raise the presenter's chat count to at least 1.
        assertTrue(page.getMainPresenter().getChatMsgCount() >= 1);

        // Switching camera flips the label to back camera. Confirming the exit dialog keeps the
        // camera state in the label, changes it to "Stopped", and finishes the screen.
        page.findViewById(R.id.iv_switch_camera).performClick();
        assertEquals("Live · back camera", display.getText().toString());
        page.findViewById(R.id.iv_push_exit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Stopped · back camera", display.getText().toString());
        assertTrue(page.isFinishing());
    }

    @Test
    public void vipViewerEnteringIsShownInTheVipBanner() throws Exception {
        // With IF_SHOW_VIP set to 1, a viewer with vip_level 3 is shown in the VIP banner with a
        // "[vip]" prefix instead of the ordinary one.
        VLC_Config.IF_SHOW_VIP = 1L;
        final EntertainmentLivePushActivity page = startBroadcast();
        waitFor(() -> page.findViewById(R.id.tv_top_news) != null);
        sendFromViewer("{\"cmd\":\"LIVE_USER_ENTER\",\"message\":{\"user_id\":\"777\",\"level\":2,\"vip_level\":3}}");
        final TextView vipEnter = (TextView) page.findViewById(R.id.tv_vipuser_enter_info);
        waitFor(() -> "[vip] Mia came in".equals(vipEnter.getText().toString()));
    }

    @Test
    public void takeoverOnAnotherPlatformMovesThePushAndEndsItHere() throws Exception {
        final EntertainmentLivePushActivity page = startBroadcast();
        // The message is sent only after the interaction fragment and top news exist. The short
        // pause and looper drain let remaining setup finish first.
        waitFor(() -> page.getSupportFragmentManager().findFragmentByTag("push_interaction") != null
                && page.findViewById(R.id.tv_top_news) != null);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        // The takeover message's plat value is posted unchanged to the broadcast's plat path. The
        // screen then shows the takeover toast and finishes.
        sendFromViewer("{\"cmd\":\"LIVE_TAKEOVER_BY_OTHER_PLAT\",\"message\":{\"plat\":0,\"bid\":9}}");
        waitFor(page::isFinishing);
        assertEquals("{\"plat\":0}", RestServer.get("/v2/broadcasts/9/plat"));
        assertEquals("The broadcast was taken over on PC", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deniedCameraEndsTheScreen() throws Exception {
        NdUc.getIAuthenticationManager().login("anchor9", "secret", null, null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EntertainmentLivePushActivity.class)
                .putExtra(SmartLivePushMainActivity.EXTRA_BID, "9");
        EntertainmentLivePushActivity page = Robolectric.buildActivity(EntertainmentLivePushActivity.class, intent).setup().get();
        // The request code is given directly rather than read from the screen's last request. A
        // camera denial still yields the missing-camera toast and finishes the screen.
        page.onRequestPermissionsResult(7001, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(page.getString(R.string.sl_permission_miss_camera), ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }
}
