/*
 * Tests the play screen chosen when PRODUCT_TYPE is 1, for live broadcasts and replays, opened
 * through LivePlayTestSupport's host activity and router. Class setup seeds the org config and the
 * watch and chat switches. Before each test: login, PRODUCT_TYPE set to 1, media permissions
 * granted, network marked up, and a handler registered that collects ilc_replay_cache events.
 * Teardown logs out, resets the static org-config fields the tests change, and registers a handler
 * under the same name that ignores events. Tests cover replay playback and its cache event, a
 * screen started without extras, replay chat history, roll-call signing and the classroom question
 * tab.
 */
package com.nd.sdp.live.impl.play;

import android.Manifest;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.preschool.training.R;
import com.nd.sdp.live.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.live.core.config.dao.GetOrgConfigDao;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.component.IEventHandler;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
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

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.im.messageImpl.CustomMessageImpl;
import standin.RestServer;

import static com.nd.sdp.live.impl.play.LivePlayTestSupport.goPage;
import static com.nd.sdp.live.impl.play.LivePlayTestSupport.host;
import static com.nd.sdp.live.impl.play.LivePlayTestSupport.network;
import static com.nd.sdp.live.impl.play.LivePlayTestSupport.startedFrom;
import static com.nd.sdp.live.impl.play.LivePlayTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EnterpriseLivePlayActivityTest {
    /**
     * Replay body with the id filled in twice, as replay_id and in the file path, so each replay
     * has its own play URL.
     */
    private static final String REPLAY = "{\"replay_id\":\"%s\",\"replay_name\":\"Maths replay\",\"replay_path\":\"https://cdn.example/%s.mp4\","
            + "\"duration\":60,\"mask\":{\"banner_url\":\"https://cdn.example/b.png\"},\"source\":{\"owner_id\":\"100\"}}";
    /**
     * Parameters of every ilc_replay_cache event the handler saw; JUnit creates a new instance per
     * test, so the list starts empty each time.
     */
    private final List<MapScriptable> cacheEvents = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        RestServer.start();
        RestServer.put("/v2/org_config", "{\"product_type\":1,\"chat_room_enable\":true}");
        RestServer.put("/v0.1/resources/close_watch_live", "{\"enabled\":true}");
        RestServer.put("/v0.1/resources/close_watch_replay", "{\"enabled\":true}");
        RestServer.put("/v0.1/resources/close_chat_send", "{\"enabled\":true}");
        RestServer.put("/v0.1/resources/close_chat_receive", "{\"enabled\":true}");
    }

    @Before
    public void signIn() throws Exception {
        NdUc.getIAuthenticationManager().login("viewer2", "secret", null, null);
        // Set directly on the static config so the router opens EnterpriseLivePlayActivity, which
        // open() asserts.
        GetOrgConfigDao.OrgConfig.PRODUCT_TYPE = 1;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        network(true);
        // The name replay_cache_test is reused in signOut with a handler that ignores every event.
        AppFactory.instance().addEventHandler("replay_cache_test", new IEventHandler() {
            @Override
            public MapScriptable receiveEvent(SmcContext context, String eventName, MapScriptable param) {
                // Only cache events are kept; null is returned for every event.
                if ("ilc_replay_cache".equals(eventName)) {
                    cacheEvents.add(param);
                }
                return null;
            }
        });
    }

    @After
    public void signOut() throws Exception {
        NdUc.getIAuthenticationManager().logout();
        // These statics are changed by the history and roll-call tests and would otherwise carry
        // over into later tests.
        GetOrgConfigDao.OrgConfig.SYNC_REPLAY_HISTROY_MESSAGE = 0;
        GetOrgConfigDao.OrgConfig.LIVE_LIMIT = -1;
        AppFactory.instance().addEventHandler("replay_cache_test", new IEventHandler() {
            @Override
            public MapScriptable receiveEvent(SmcContext context, String eventName, MapScriptable param) {
                return null;
            }
        });
    }

    /**
     * Builds the screen from the intent the router started on the host, after checking that the
     * intent targets this class.
     */
    private static EnterpriseLivePlayActivity open(String page) throws Exception {
        FragmentActivity host = host();
        goPage(host, page);
        Intent intent = startedFrom(host);
        assertEquals(EnterpriseLivePlayActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(EnterpriseLivePlayActivity.class, intent).setup().get();
    }

    @Test
    public void replayPlaysItsFileAndTheCacheButtonHandsItToTheDownloadHost() throws Exception {
        RestServer.put("/v2/replays/r1", String.format(REPLAY, "r1", "r1"));

        final EnterpriseLivePlayActivity page = open("live_replay?rid=r1");
        final View player = page.findViewById(R.id.fl_player_container);
        // The player is a view tagged live_player whose text holds its source URL; the replay's
        // own file must appear there.
        waitFor(() -> player.findViewWithTag("live_player") != null
                && ((TextView) player.findViewWithTag("live_player")).getText().toString().contains("https://cdn.example/r1.mp4"));
        View download = page.findViewById(R.id.iv_download);
        // The download button becomes visible only once the replay has loaded.
        waitFor(() -> download.getVisibility() == View.VISIBLE);

        download.performClick();
        // A single click sends exactly one cache event carrying the replay id and its file URL.
        assertEquals(1, cacheEvents.size());
        assertEquals("r1", cacheEvents.get(0).get("ReplayId"));
        assertEquals("https://cdn.example/r1.mp4", cacheEvents.get(0).get("DownloadUrl"));
    }

    @Test
    public void screenStartedWithoutExtrasClosesWithoutCrashing() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnterpriseLivePlayActivity.class);
        // With no bid or rid extras, the screen finishes itself during setup rather than throwing.
        assertTrue(Robolectric.buildActivity(EnterpriseLivePlayActivity.class, intent).setup().get().isFinishing());
    }

    @Test
    public void replayWithHistorySyncShowsTheRecordedChat() throws Exception {
        // Turns on replay chat history; signOut sets it back to 0.
        GetOrgConfigDao.OrgConfig.SYNC_REPLAY_HISTROY_MESSAGE = 1;
        RestServer.put("/v2/replays/r2", String.format(REPLAY, "r2", "r2"));
        RestServer.put("/v2/replays/r2/messages", "{\"items\":[{\"user_id\":\"7\",\"convmsgid\":\"5\",\"msg_time\":1000,"
                + "\"content\":\"hello class\"}]}");

        EnterpriseLivePlayActivity page = open("live_replay?rid=r2");
        final ListView history = (ListView) page.findViewById(R.id.lv_replay_chat_histroy);
        waitFor(() -> history.getAdapter() != null && history.getAdapter().getCount() == 1);
        // The one recorded message loads, and its row text ends with a colon, a space and the
        // content.
        assertTrue(history.getAdapter().getItem(0).toString().endsWith(": hello class"));
    }

    @Test
    public void rollCallAsksToSignAndTheSignReachesTheService() throws Exception {
        RestServer.put("/v2/broadcasts/b7", "{\"bid\":\"b7\",\"sid\":\"s7\",\"name\":\"Class\",\"owner_id\":\"100\",\"conv_id\":\"c7\","
                + "\"play_url\":\"rtmp://live/b7\",\"login_type\":0,\"broadcast_status\":1,\"watch_limit\":100}");
        RestServer.answer("/v2/broadcasts/b7/seats", "{\"hid\":\"h7\"}");
        RestServer.put("/v2/broadcasts/b7/members/count", "{\"count\":12}");
        // LIVE_LIMIT 0 for this broadcast; signOut sets it back to -1.
        GetOrgConfigDao.OrgConfig.LIVE_LIMIT = 0;

        EnterpriseLivePlayActivity page = open("live_play?bid=b7");
        final TextView members = (TextView) page.findViewById(R.id.tv_members);
        // 12 members against a watch limit of 100 are shown as 12/100 watching.
        waitFor(() -> "12/100 watching".equals(members.getText().toString()));

        // Hands a custom IM message straight to the screen, as if it had been received; the
        // roll-call dialog is shown at once.
        page.onMessageReceived(new CustomMessageImpl("application/json",
                "{\"cmd\":\"LIVE_BEGIN_SIGNING\",\"message\":{\"bid\":\"b7\",\"sid\":\"s7\",\"signid\":\"g1\"}}"));
        MaterialDialog rollCall = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(rollCall.getContentView().getText().toString().startsWith("Roll call"));
        rollCall.getActionButton(DialogAction.POSITIVE).performClick();

        waitFor(() -> "Signed in".equals(ShadowToast.getTextOfLatestToast()));
        String signs = RestServer.get("/v2/broadcasts/b7/signs");
        // The recorded sign must carry signid g1 and status 1 as a string.
        assertTrue(signs.contains("\"signid\":\"g1\"") && signs.contains("\"status\":\"1\""));
    }

    @Test
    public void classroomQuestionOpensTheAnswerTabWithTheQuestionPage() throws Exception {
        RestServer.put("/v2/broadcasts/b8", "{\"bid\":\"b8\",\"sid\":\"s8\",\"name\":\"Class\",\"owner_id\":\"100\",\"conv_id\":\"c8\","
                + "\"play_url\":\"rtmp://live/b8\",\"login_type\":0,\"broadcast_status\":1}");
        RestServer.answer("/v2/broadcasts/b8/seats", "{\"hid\":\"h8\"}");

        EnterpriseLivePlayActivity page = open("live_play?bid=b8");
        final TabLayout tabs = (TabLayout) page.findViewById(R.id.tl_model);
        // Four tabs once the broadcast has loaded; Chat is first and Answer third.
        waitFor(() -> tabs.getTabCount() == 4);
        assertEquals("Chat", tabs.getTabAt(0).getText().toString());
        assertEquals("Answer", tabs.getTabAt(2).getText().toString());

        // A classroom question message must select the Answer tab, show the web view and load the
        // question URL from the SDP property.
        page.onMessageReceived(new CustomMessageImpl("application/json",
                "{\"cmd\":\"icr_classroom\",\"message\":{\"question\":\"q1\"}}"));
        assertTrue(tabs.getTabAt(2).isSelected());
        final WebView answer = (WebView) page.findViewById(R.id.wv_live_answer);
        assertEquals(View.VISIBLE, answer.getVisibility());
        assertEquals(SmartLiveSDPManager.getProperty("VIDEO_QUESTION_URL"), shadowOf(answer).getLastLoadedUrl());
    }
}
