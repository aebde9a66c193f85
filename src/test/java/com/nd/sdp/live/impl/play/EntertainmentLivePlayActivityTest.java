/*
 * Tests the play screen chosen when PRODUCT_TYPE is 2. It covers the anchor info bar, coin total
 * and following, the VIP entry tip, gift payment, the VIP danmaku quota, blank chat input, replay
 * segments and anchor ids beyond int range. Class setup seeds the switches, anchor 100's profiles
 * and the gift list. Each test logs in fan1, sets PRODUCT_TYPE to 2, grants media permissions and
 * marks the network up; teardown logs out and sets PRODUCT_TYPE back to 0. open seeds a broadcast,
 * its seat and its gift total, routes to it and waits for the coin text, so tests start from a
 * loaded screen; static VLC_Config fields a test changes are restored in finally blocks.
 */
package com.nd.sdp.live.impl.play;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.live.commonres.yule.EntertainmentInfoBar;
import com.nd.live.commonres.yule.chatroom.EntertainmentInteractionBar;
import com.nd.sdp.live.core.config.dao.GetOrgConfigDao;
import com.nd.sdp.live.impl.play.fragment.EntertainmentLiveChatFragment;
import com.nd.sdp.live.pay.VipConstant;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.torsavio.chatroom.VLC_Config;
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
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;

import standin.RestServer;

import static com.nd.sdp.live.impl.play.LivePlayTestSupport.goPage;
import static com.nd.sdp.live.impl.play.LivePlayTestSupport.host;
import static com.nd.sdp.live.impl.play.LivePlayTestSupport.network;
import static com.nd.sdp.live.impl.play.LivePlayTestSupport.startedFrom;
import static com.nd.sdp.live.impl.play.LivePlayTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EntertainmentLivePlayActivityTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
        RestServer.put("/v0.1/resources/close_watch_live", "{\"enabled\":true}");
        RestServer.put("/v0.1/resources/close_watch_replay", "{\"enabled\":true}");
        RestServer.put("/v0.1/resources/close_chat_send", "{\"enabled\":true}");
        RestServer.put("/v0.1/resources/close_chat_receive", "{\"enabled\":true}");
        // Anchor 100 has follow_status 0, which shows as the + follow button.
        RestServer.put("/v2/anchors/100", "{\"user_id\":100,\"nickName\":\"Star\",\"follow_status\":0}");
        // The nick name is empty, so the info bar shows the real name Star Lin.
        RestServer.put("/org/users/100", "{\"user_id\":100,\"nick_name\":\"\",\"real_name\":\"Star Lin\"}");
        RestServer.put("/v0.3/goods", "{\"items\":[{\"item_id\":\"g1\",\"item_name\":\"Rose\",\"price\":1}]}");
    }

    @Before
    public void signIn() throws Exception {
        NdUc.getIAuthenticationManager().login("fan1", "secret", null, null);
        GetOrgConfigDao.OrgConfig.PRODUCT_TYPE = 2;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        network(true);
    }

    @After
    public void signOut() throws Exception {
        NdUc.getIAuthenticationManager().logout();
        GetOrgConfigDao.OrgConfig.PRODUCT_TYPE = 0;
    }

    private static EntertainmentLivePlayActivity open(String bid) throws Exception {
        // The default owner 100 matches the anchor seeded in startServer.
        return open(bid, "100");
    }

    private static EntertainmentLivePlayActivity open(String bid, String owner) throws Exception {
        // The body is built from the bid: sid is s- plus the bid and the play URL ends with the
        // bid, both of which tests look for.
        RestServer.put("/v2/broadcasts/" + bid, "{\"bid\":\"" + bid + "\",\"sid\":\"s-" + bid + "\",\"name\":\"Show\",\"owner_id\":\"" + owner + "\","
                + "\"conv_id\":\"c1\",\"play_url\":\"rtmp://live/" + bid + "\",\"login_type\":0,\"broadcast_status\":1}");
        RestServer.answer("/v2/broadcasts/" + bid + "/seats", "{\"hid\":\"h1\"}");
        // total_price 12.9 is shown as 12, and open waits for that text as the sign that the
        // screen has loaded.
        RestServer.put("/v2/broadcasts/" + bid + "/gifts/count", "{\"total_price\":12.9}");
        FragmentActivity host = host();
        goPage(host, "live_play?bid=" + bid);
        Intent intent = startedFrom(host);
        assertEquals(EntertainmentLivePlayActivity.class.getName(), intent.getComponent().getClassName());
        final EntertainmentLivePlayActivity page = Robolectric.buildActivity(EntertainmentLivePlayActivity.class, intent).setup().get();
        final EntertainmentInfoBar info = (EntertainmentInfoBar) page.findViewById(R.id.entertainment_info_bar);
        waitFor(() -> "12".equals(info.getCoinText().toString()));
        return page;
    }

    @Test
    public void liveShowShowsAnchorAndCoinsAndFollowsTheAnchor() throws Exception {
        EntertainmentLivePlayActivity page = open("e1");
        final EntertainmentInfoBar info = (EntertainmentInfoBar) page.findViewById(R.id.entertainment_info_bar);
        waitFor(() -> "Star Lin".equals(info.getAnchorText().toString()));
        for (int i = 0; i < info.getChildCount(); i++) {
            // the bar's texts lie over the black video: they are drawn light
            assertEquals(Color.WHITE, ((TextView) info.getChildAt(i)).getCurrentTextColor());
        }
        TextView player = (TextView) page.findViewById(R.id.fl_player_container).findViewWithTag("live_player");
        assertTrue(player.getText().toString().contains("rtmp://live/e1"));
        // + means the anchor is not yet followed.
        waitFor(() -> "+".equals(((TextView) info.getFollowView()).getText().toString()));

        info.getFollowView().performClick();
        waitFor(info::isFollow);
        // Following posts to the show's follows path, named by sid s-e1, with the anchor's user id
        // 100.
        assertTrue(RestServer.get("/v2/shows/s-e1/follows").contains("\"user_id\":100"));
    }

    @Test
    public void anchorIdBeyondIntRangeStillGetsCoinsAndFollowStatus() throws Exception {
        // 4294967396 is 2^32 + 100, above Integer.MAX_VALUE (2147483647); with this owner id the
        // screen must still load its coins and follow status.
        RestServer.put("/v2/anchors/4294967396", "{\"user_id\":4294967396,\"nickName\":\"Big\",\"follow_status\":0}");
        EntertainmentLivePlayActivity page = open("e6", "4294967396");
        final EntertainmentInfoBar info = (EntertainmentInfoBar) page.findViewById(R.id.entertainment_info_bar);
        waitFor(() -> "+".equals(((TextView) info.getFollowView()).getText().toString()));
    }

    @Test
    public void vipUserEnteringShowsTheVipEnterTip() throws Exception {
        IKvDataProvider noVip = VLC_Config.providerVip;
        // A dynamic proxy stands in for the VIP provider: getInt answers 2 and every other method
        // answers null, so the user reads as VIP level 2.
        VLC_Config.providerVip = (IKvDataProvider) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IKvDataProvider.class}, (proxy, method, args) -> "getInt".equals(method.getName()) ? 2 : null);
        // Enables the VIP tip; both statics are restored in finally.
        VLC_Config.IF_SHOW_VIP = 1;
        try {
            EntertainmentLivePlayActivity page = open("e5");
            final TextView tip = (TextView) page.findViewById(R.id.tv_vipuser_enter_info);
            // For a VIP user the entry tip begins with [vip].
            waitFor(() -> tip.getText().toString().startsWith("[vip]"));
            assertEquals(View.VISIBLE, page.findViewById(R.id.layout_vipuser_enter_info).getVisibility());
        } finally {
            VLC_Config.providerVip = noVip;
            VLC_Config.IF_SHOW_VIP = 0;
        }
    }

    @Test
    public void giftIsPaidThroughTheWalletWhichAnswersUnpaid() throws Exception {
        // A wallet balance of 5 must appear in the panel as Balance: 5.
        RestServer.put("/v0.1/wallets/" + UCManager.getInstance().getCurrentUserId(), "{\"emoney\":5}");
        EntertainmentLivePlayActivity page = open("e2");
        EntertainmentInteractionBar bar = (EntertainmentInteractionBar) page.findViewById(R.id.entertainment_interaction_bar);

        bar.getButton("gift").performClick();
        waitFor(() -> page.getSupportFragmentManager().findFragmentByTag("GiftDialogFragment") != null);
        final Fragment gifts = page.getSupportFragmentManager().findFragmentByTag("GiftDialogFragment");
        final ListView list = (ListView) gifts.getView().findViewById(R.id.lv_gifts);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        waitFor(() -> "Balance: 5".equals(((TextView) gifts.getView().findViewById(R.id.tv_gift_balance)).getText().toString()));
        // Selects the only gift and sends it; the payment order fails, so the panel stays open.
        list.performItemClick(list.getChildAt(0), 0, 0);
        gifts.getView().findViewById(R.id.btn_gift_send).performClick();

        waitFor(() -> "The payment order failed".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(gifts.isAdded());

        // a payment made elsewhere: the pay module's answer closes the panel
        LocalBroadcastManager.getInstance(page).sendBroadcast(new Intent(VipConstant.VIP_PAY_ENENT_CALLBACK).putExtra("result", "true"));
        // The panel closes on the pay module's broadcast with result true, even though the order
        // above failed.
        waitFor(() -> !gifts.isAdded());
    }

    @Test
    public void vipDanmakuIsSentFromTheChatInputWarnsWhenFewAreLeftAndStopsWhenNoneAre() throws Exception {
        EntertainmentLivePlayActivity page = open("e3");
        final EntertainmentLiveChatFragment chat = (EntertainmentLiveChatFragment) page.getSupportFragmentManager().findFragmentByTag("live_chat");
        ((EntertainmentInteractionBar) page.findViewById(R.id.entertainment_interaction_bar)).getButton("chat").performClick();
        View input = chat.getChatInputView();
        // Pressing the chat button makes the input view visible.
        assertEquals(View.VISIBLE, input.getVisibility());
        // The provider in place before the swap, restored in finally.
        IKvDataProvider noVip = VLC_Config.providerVip;
        input.findViewById(R.id.iv_vip_barrage).performClick();
        // With the provider as it was, the VIP toggle shows a refusal toast and stays off.
        waitFor(() -> "VIP danmaku is not open to you".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(chat.isVipBarrageEnable());

        // the VIP component's provider knows the user as VIP level 2
        VLC_Config.providerVip = (IKvDataProvider) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IKvDataProvider.class}, (proxy, method, args) -> "getInt".equals(method.getName()) ? 2 : null);
        try {
            input.findViewById(R.id.iv_vip_barrage).performClick();
            waitFor(chat::isVipBarrageEnable);
            // num 97 of max_num 100 leaves 100 - 97 = 3, which the warning toast reports.
            RestServer.answer("/v2/broadcasts/e3/vip_barrages", "{\"num\":97,\"max_num\":100}");
            ((EditText) input.findViewById(R.id.et_sendmessage)).setText("hi all");
            input.findViewById(R.id.iv_send).performClick();
            waitFor(() -> "Only 3 VIP danmaku left".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(RestServer.get("/v2/broadcasts/e3/vip_barrages").contains("\"content\":\"hi all\""));

            // A 403 with code IMP/BARRAGE_NUM_LIMIT must mark the quota as used up.
            RestServer.refuse("/v2/broadcasts/e3/vip_barrages", 403, "{\"code\":\"IMP/BARRAGE_NUM_LIMIT\",\"message\":\"none left\"}");
            ((EditText) input.findViewById(R.id.et_sendmessage)).setText("again");
            input.findViewById(R.id.iv_send).performClick();
            waitFor(chat::isVipBarrageUsedUp);
        } finally {
            VLC_Config.providerVip = noVip;
            // Leaves the path answering 403 with no body once the test is over.
            RestServer.refuse("/v2/broadcasts/e3/vip_barrages", 403, null);
        }
    }

    @Test
    public void onlySpacesInTheChatInputAreNotSent() throws Exception {
        EntertainmentLivePlayActivity page = open("e4");
        EntertainmentLiveChatFragment chat = (EntertainmentLiveChatFragment) page.getSupportFragmentManager().findFragmentByTag("live_chat");
        ((EntertainmentInteractionBar) page.findViewById(R.id.entertainment_interaction_bar)).getButton("chat").performClick();
        View input = chat.getChatInputView();
        EditText text = (EditText) input.findViewById(R.id.et_sendmessage);

        text.setText("   ");
        input.findViewById(R.id.iv_send).performClick();

        // The text is left untouched, which the test takes as the sign that nothing was sent.
        assertEquals("   ", text.getText().toString());
    }

    @Test
    public void replaySegmentChosenFromTheListIsPlayed() throws Exception {
        RestServer.put("/v2/replays/er1", "{\"replay_id\":\"er1\",\"replay_name\":\"Show replay\",\"replay_path\":\"https://cdn.example/er1.mp4\","
                + "\"source\":{\"owner_id\":\"100\"}}");
        // Two segments are seeded; picking the second must switch the player to p2.
        RestServer.put("/v2/replays/er1/segments", "{\"items\":[{\"segment_id\":1,\"title\":\"Part 1\",\"play_url\":\"https://cdn.example/p1.mp4\"},"
                + "{\"segment_id\":2,\"title\":\"Part 2\",\"play_url\":\"https://cdn.example/p2.mp4\"}]}");
        FragmentActivity host = host();
        goPage(host, "live_replay?rid=er1");
        Intent intent = startedFrom(host);
        assertEquals(EntertainmentLivePlayActivity.class.getName(), intent.getComponent().getClassName());
        EntertainmentLivePlayActivity page = Robolectric.buildActivity(EntertainmentLivePlayActivity.class, intent).setup().get();
        final TextView player = (TextView) page.findViewById(R.id.fl_player_container).findViewWithTag("live_player");
        waitFor(() -> player.getText().toString().contains("https://cdn.example/er1.mp4"));
        final View video = ((EntertainmentInteractionBar) page.findViewById(R.id.entertainment_interaction_bar)).getButton("video");
        // The video button becomes enabled only after the replay has loaded.
        waitFor(video::isEnabled);

        video.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        final ListView segments = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Both rows must be laid out before position 1 can be clicked.
        waitFor(() -> segments.getChildCount() == 2);
        segments.performItemClick(segments.getChildAt(1), 1, 1);

        waitFor(() -> player.getText().toString().contains("https://cdn.example/p2.mp4"));
        // Picking a segment closes the list dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void replayOwnerIdBeyondIntRangeGetsFollowStatusAndPortraitLock() throws Exception {
        RestServer.put("/v2/anchors/4294967396", "{\"user_id\":4294967396,\"nickName\":\"Big\",\"follow_status\":0}");
        // display 1 must lock the replay to portrait, and the owner id beyond int range must still
        // get the anchor's follow status.
        RestServer.put("/v2/replays/er2", "{\"replay_id\":\"er2\",\"replay_name\":\"Show replay\",\"replay_path\":\"https://cdn.example/er2.mp4\","
                + "\"display\":1,\"source\":{\"owner_id\":\"4294967396\"}}");
        FragmentActivity host = host();
        goPage(host, "live_replay?rid=er2");
        final EntertainmentLivePlayActivity page = Robolectric.buildActivity(EntertainmentLivePlayActivity.class, startedFrom(host)).setup().get();
        final EntertainmentInfoBar info = (EntertainmentInfoBar) page.findViewById(R.id.entertainment_info_bar);
        waitFor(() -> "+".equals(((TextView) info.getFollowView()).getText().toString()));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, page.getRequestedOrientation());
    }
}
