/*
 * Exercises the push-side interaction panel inside a minimal host activity. PushHost gives the
 * panel a container with the fl_content id and implements the callback interfaces the panel talks
 * to. It counts stop-push calls and records finish calls so tests can assert them, and its
 * presenter reports a fixed chat count of 4. openPanel signs anchor5 in, builds a fresh host,
 * commits a new panel for broadcast b-77 and room g-77 synchronously, and drains the main looper.
 * The server serves room g-77 with one pinned message. waitFor polls a condition for about five
 * seconds, and the static host field is how tests reach the host that openPanel last built.
 */
package com.nd.sdp.livepush.imp.mlivepush.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.sdp.livepush.imp.mlivepush.inf.IPushMainWorker;
import com.nd.uc.account.NdUc;
import com.torsavio.chatroom.impl.im.fragment.ChatUIInterface;
import com.torsavio.chatroom.impl.im.interfac.IActivityInfo;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.MessageFactory;
import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EnterpriseLiveInteractionFragmentTest {

    /** The push screen hosts the panel; this host records what the panel asks of it. */
    public static class PushHost extends FragmentActivity implements IPushMainWorker, ChatUIInterface, IActivityInfo {
        /**
         * Number of times the panel asked the host to stop the push; tests expect exactly 1.
         */
        int stops;
        boolean finished;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            // The root gets the same id that openPanel replaces into, which gives the panel its
            // container.
            root.setId(R.id.fl_content);
            setContentView(root);
        }

        @Override
        public void iInteractionCallMainStopPush() {
            stops++;
        }

        @Override
        public void iSwitchCamera() {
        }

        @Override
        public void iFinishActivity() {
            finished = true;
        }

        @Override
        public void onChatError() {
        }

        @Override
        public void onMessageSend(ISDPMessage message) {
        }

        @Override
        public void onMessageReceived(ISDPMessage message) {
        }

        @Override
        public int getScreenOrientation() {
            // Reports the orientation requested on this activity, so the panel sees whatever the
            // host was set to.
            return getRequestedOrientation();
        }

        @Override
        public IMainPresenter getMainPresenter() {
            // A new presenter is returned on each call, always reporting 4 chat messages; that 4
            // is what the end-of-push summary shows.
            return new IMainPresenter() {
                @Override
                public int getChatMsgCount() {
                    return 4;
                }
            };
        }
    }

    @BeforeClass
    public static void startServer() {
        RestServer.start();
        RestServer.put("/v2/chatrooms/g-77", "{\"room\":{\"id\":\"g-77\",\"msg_content\":{\"items\":"
                + "[{\"sender_uid\":42,\"content\":\"Welcome all\"}]}}}");
    }

    @After
    public void signOut() throws Exception {
        NdUc.getIAuthenticationManager().logout();
    }

    /**
     * Each round sleeps for real so background work can progress, then advances the main looper by
     * 20 ms so posted UI callbacks run. 250 rounds give about five seconds. The final call
     * re-checks so a timeout fails as an assertion.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(condition.call());
    }

    /**
     * Static and reassigned by every openPanel call, so tests must read it only after opening
     * their panel.
     */
    private static PushHost host;

    private static EnterpriseLiveInteractionFragment openPanel() throws Exception {
        NdUc.getIAuthenticationManager().login("anchor5", "secret", null, null);
        // The extra is carried on the host's intent; PushHost itself does not read it.
        Intent intent = new Intent().putExtra("type", LivePushChatFragment.class);
        host = Robolectric.buildActivity(PushHost.class, intent).setup().get();
        EnterpriseLiveInteractionFragment panel = (EnterpriseLiveInteractionFragment)
                EnterpriseLiveInteractionFragment.newInstance("b-77", "g-77", 1, "", 0, 0);
        // commitNow, followed by draining the looper, ensures the panel's views exist before tests
        // look them up.
        host.getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, panel).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return panel;
    }

    @Test
    public void panelJoinsTheRoomWithItsPinnedNewsAndTogglesChatAndDanmaku() throws Exception {
        final EnterpriseLiveInteractionFragment panel = openPanel();
        // The pinned message "Welcome all" from the served room must end up at the end of the top
        // news line, which loads asynchronously.
        waitFor(() -> host.findViewById(R.id.tv_top_news) != null
                && ((TextView) host.findViewById(R.id.tv_top_news)).getText().toString().endsWith("Welcome all"));
        assertEquals(View.GONE, host.findViewById(R.id.iv_redpacket).getVisibility());

        panel.addMessageIntoDamaku(MessageFactory.createCustomMessage("live/ctl", "{\"cmd\":\"REWARD\"}").create());
        panel.addMessageIntoDamaku(MessageFactory.createCustomMessage("live/ctl", "{\"cmd\":\"LIKE\"}").create());
        // Two custom control messages are added, but only one danmaku line results, so one of the
        // two commands does not produce a line.
        assertEquals(1, ((LinearLayout) host.findViewById(R.id.ll_danmaku_lines)).getChildCount());

        // Switching chat off hides both the chat and danmaku containers as INVISIBLE, so they keep
        // their layout space.
        host.findViewById(R.id.iv_switch_chat).performClick();
        assertEquals(View.INVISIBLE, host.findViewById(R.id.fl_fragment_chat).getVisibility());
        assertEquals(View.INVISIBLE, host.findViewById(R.id.fl_fragment_damaku).getVisibility());
    }

    @Test
    public void leavingARehearsalStopsThePushWithoutTheSummary() throws Exception {
        EnterpriseLiveInteractionFragment panel = openPanel();
        // Starting background debugging puts the panel into rehearsal status and shows the
        // debugging label.
        panel.onBgDebugStart();
        assertTrue(panel.isDebugStatus());
        assertEquals(host.getString(R.string.sl_push_debuging), ((TextView) host.findViewById(R.id.tv_debug_state)).getText().toString());

        // Tapping the info bar opens the exit dialog. Confirming it during a rehearsal stops the
        // push once and finishes the host without showing the summary.
        host.findViewById(R.id.layout_live_info_bar).performClick();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, host.stops);
        assertTrue(host.finished);
    }

    @Test
    public void rehearsalEndStopsThePushWhenTheOrgConfigCannotBeLoaded() throws Exception {
        // The org config path fails with a 500 for this test only; the finally block re-registers
        // it so later tests are unaffected.
        RestServer.refuse("/v2/org_config", 500, "{\"code\":\"IMP/INTERNAL\",\"message\":\"down\"}");
        try {
            EnterpriseLiveInteractionFragment panel = openPanel();
            panel.onBgDebugStart();
            // Even with the org config refused, ending the rehearsal after 30000 ms of progress
            // must still stop the push exactly once.
            panel.onBgDebugProcess(30000);
            panel.onBgDebugFinish();
            assertEquals(1, host.stops);
        } finally {
            RestServer.refuse("/v2/org_config", 0, null);
        }
    }

    @Test
    public void endOfPushCountsDownThenShowsTheSummary() throws Exception {
        EnterpriseLiveInteractionFragment panel = openPanel();
        // A push progress of 45000 ms is shown as "45s", so the countdown is the value divided by
        // 1000.
        panel.onBgPushProcess(45000);
        TextView state = (TextView) host.findViewById(R.id.tv_live_state);
        assertEquals(View.VISIBLE, state.getVisibility());
        assertEquals("The broadcast ends in 45s", state.getText().toString());

        panel.onBgPushStop();
        assertEquals(View.GONE, state.getVisibility());
        AlertDialog summary = (AlertDialog) ShadowDialog.getLatestDialog();
        // The summary shows zero viewers and participants and the presenter's chat count of 4.
        // Confirming it finishes the host.
        assertEquals("Viewers: 0, participants: 0, chat messages: 4", shadowOf(summary).getMessage().toString());
        summary.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.finished);
    }
}
