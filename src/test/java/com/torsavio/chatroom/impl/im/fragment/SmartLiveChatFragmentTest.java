/*
 * Runs the live chat fragment inside a Robolectric activity and checks censoring, emoticons,
 * recreation of the screen, history, kicked users and the send-rate limit of a bottom bar. A
 * RestServer started once for the class answers the word-library, censor-word and forbid-settings
 * requests the chat's censor filter makes. Most tests sign in, either through openChat or
 * directly, and the @After step signs out and resets the two VLC_Config limits, so tests share
 * only the static server and those statics. Background work is awaited with waitFor, which polls a
 * condition while advancing the paused main looper. ChatHost records each message the fragment
 * reports as sent, so tests can assert on the exact raw text that left the chat.
 */
package com.torsavio.chatroom.impl.im.fragment;

import android.content.pm.ActivityInfo;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.nd.android.censorsdk.CensorFilter;
import com.nd.android.sdp.im.common.emotion.library.view.EmotionView;
import com.nd.android.im.chatroom_sdk.sdk.ChatRoomManagerFactory;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.app.preschool.training.R;
import com.nd.sdp.live.impl.play.fragment.EnterpriseLiveChatFragment;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.uc.account.NdUc;
import com.torsavio.chatroom.VLC_Config;
import com.torsavio.chatroom.impl.im.interfac.IActivityInfo;
import com.torsavio.chatroom.impl.im.widget.YLHawkingLiveChatBottomView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SmartLiveChatFragmentTest {
    /**
     * The word-library answer names this id as its base word entry, and the censor-dentry path is
     * built from the same value, so the filter's follow-up request finds the word served there.
     */
    private static final String BASE_DENTRY = "7b1c2d3e-4f5a-4b6c-8d7e-9f0a1b2c3d4e";

    /** The play screens host the chat; this host keeps what the chat hands it. */
    public static class ChatHost extends FragmentActivity implements ChatUIInterface, IActivityInfo {
        /**
         * Filled by onMessageSend; tests read it to see the raw text after censoring or emoticon
         * insertion.
         */
        final List<ISDPMessage> sent = new ArrayList<>();
        /**
         * Filled by onMessageReceived with each message the chat reports as arriving.
         */
        final List<ISDPMessage> received = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            // The root gets the fl_content id because openChat and the recreation test put the
            // chat fragment into that container; without the id the replace transaction would have
            // nowhere to go.
            root.setId(R.id.fl_content);
            setContentView(root);
        }

        /**
         * Errors are not recorded, so a chat that fails shows up only as a waitFor timeout.
         */
        @Override
        public void onChatError() {
        }

        @Override
        public void onMessageSend(ISDPMessage message) {
            sent.add(message);
        }

        @Override
        public void onMessageReceived(ISDPMessage message) {
            received.add(message);
        }

        @Override
        public int getScreenOrientation() {
            // openChat sets portrait before adding the fragment, so the chat reads portrait here
            // rather than an unspecified orientation.
            return getRequestedOrientation();
        }
    }

    @BeforeClass
    public static void startServer() {
        RestServer.start();
        // The censor-dentry answer below uses the same BASE_DENTRY, linking the library to the
        // word "bad".
        RestServer.put("/v0.1/word_libraries", "{\"base_word\":\"" + BASE_DENTRY + "\"}");
        RestServer.put("/cs/censor/dentries/" + BASE_DENTRY, "\"bad\"");
        // The forbid settings give the NDCHAT scope a WORD rule in REPLACE mode, the scope the
        // censor test queries. client_expire_at is the current time plus 3,600,000 ms, one hour
        // ahead, so the settings are still current during the run.
        RestServer.put("/v0.1/forbid_settings", "{\"items\":["
                + "{\"scope_code\":\"NDCHAT\",\"type\":\"WORD\",\"mode\":\"REPLACE\"}],"
                + "\"client_expire_at\":" + (System.currentTimeMillis() + 3600000L) + "}");
    }

    @After
    public void signOut() throws Exception {
        // Both VLC_Config values are static. Putting them back to 0 and -1 keeps the 1 and 30 set
        // by the bottom-bar test from carrying into later tests.
        NdUc.getIAuthenticationManager().logout();
        VLC_Config.IF_LIMIT_MSG = 0L;
        VLC_Config.MSG_FREQUENCY = -1L;
    }

    /**
     * Polls up to 250 times. Each pass sleeps 20 ms of real time for background threads and
     * advances the main looper by 20 ms so posted UI work runs, which gives about 5 seconds in
     * all.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // The check after the loop makes a timeout fail the test instead of returning quietly.
        assertTrue(condition.call());
    }

    /**
     * Signs in, builds and resumes a ChatHost and locks it to portrait. It then adds an
     * EnterpriseLiveChatFragment with roomId under CHAT_CONTACT_ID, using commitNow so the
     * fragment's views exist when the method returns. The last idle runs work the fragment posted
     * while starting.
     */
    private static ChatHost openChat(String roomId) throws Exception {
        NdUc.getIAuthenticationManager().login("viewer1", "secret", null, null);
        ChatHost host = Robolectric.buildActivity(ChatHost.class).setup().get();
        host.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        EnterpriseLiveChatFragment chat = new EnterpriseLiveChatFragment();
        Bundle args = new Bundle();
        args.putString(SmartLiveChatFragment.CHAT_CONTACT_ID, roomId);
        chat.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, chat).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    /**
     * Reads tv_message from the index-th attached child, so it sees only rows currently laid out.
     * Callers match with endsWith, so any text the row shows before the message body does not
     * matter.
     */
    private static String rowText(RecyclerView list, int index) {
        return ((TextView) list.getChildAt(index).findViewById(R.id.tv_message)).getText().toString();
    }

    @Test
    public void sentTextIsMaskedByTheCensorAndShownInTheRoom() throws Exception {
        // The filter singleton is dropped through its private clearInstance, by reflection, so the
        // next getInstance builds a new filter that loads its words from the server above.
        java.lang.reflect.Method clear = CensorFilter.class.getDeclaredMethod("clearInstance");
        clear.setAccessible(true);
        clear.invoke(null);
        final CensorFilter filter = CensorFilter.getInstance(RuntimeEnvironment.getApplication());
        // The chat opens only after "bad" is reported sensitive, so the send below is already
        // censored.
        waitFor(() -> filter.getCensorWord("bad", "NDCHAT", 1, "*").isContainSensitive());
        final ChatHost host = openChat("room-send");
        EditText input = (EditText) host.findViewById(R.id.et_sendmessage);
        input.setText("a bad day");
        host.findViewById(R.id.btn_send).performClick();

        final RecyclerView list = (RecyclerView) host.findViewById(R.id.rv_message);
        // With mask "*", "a bad day" is expected to become "a *** day": one mask character for
        // each of the three letters of the word.
        waitFor(() -> list.getChildCount() == 1 && rowText(list, 0).endsWith("a *** day"));
        assertEquals(1, host.sent.size());
        assertEquals("a *** day", host.sent.get(0).getRawMessage());
        // A successful send is expected to empty the input box.
        assertEquals("", input.getText().toString());
    }

    @Test
    public void emoticonButtonShowsTheBuiltInCatalogueByNameAndATapPutsTheCodeInTheMessage() throws Exception {
        final ChatHost host = openChat("room-emoticons");
        host.findViewById(R.id.iv_emoticons).performClick();

        EmotionView panel = (EmotionView) host.findViewById(R.id.ev_emotion);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The grid is the panel's first child. Its adapter items are emotion names, so getItem
        // returns names rather than codes.
        GridView grid = (GridView) panel.getChildAt(0);
        assertEquals(105, grid.getAdapter().getCount());
        assertEquals("Smile", grid.getAdapter().getItem(0));
        assertEquals("Wave right hand", grid.getAdapter().getItem(104));

        EditText input = (EditText) host.findViewById(R.id.et_sendmessage);
        input.setText("hi all");
        // The caret sits at 2, between "hi" and " all", so tapping item 0 inserts its code there
        // instead of appending it, giving "hi[sys:1001] all".
        input.setSelection(2);
        grid.performItemClick(null, 0, 0);
        assertEquals("hi[sys:1001] all", input.getText().toString());
        host.findViewById(R.id.btn_send).performClick();
        waitFor(() -> host.sent.size() == 1);
        assertEquals("hi[sys:1001] all", host.sent.get(0).getRawMessage());

        // Two codes sent from the emptied box: the room's list draws each as its own emotion at the
        // text's size, and the characters stay.
        grid.performItemClick(null, 0, 0);
        // Item 1 goes in right after item 0, so the raw message holds the two codes back to back.
        grid.performItemClick(null, 1, 1);
        host.findViewById(R.id.btn_send).performClick();
        waitFor(() -> host.sent.size() == 2);
        assertEquals("[sys:1001][sys:1002]", host.sent.get(1).getRawMessage());
        final RecyclerView list = (RecyclerView) host.findViewById(R.id.rv_message);
        waitFor(() -> list.getChildCount() == 2 && rowText(list, 1).endsWith("[sys:1001][sys:1002]"));
        TextView row = (TextView) list.getChildAt(1).findViewById(R.id.tv_message);
        // Only the two codes become ImageSpans; the row's characters themselves are left in place.
        ImageSpan[] drawn = ((Spanned) row.getText()).getSpans(0, row.length(), ImageSpan.class);
        assertEquals(2, drawn.length);
        assertEquals((int) row.getTextSize(), drawn[0].getDrawable().getBounds().height());
        assertNotEquals(((GradientDrawable) drawn[0].getDrawable()).getColor().getDefaultColor(),
                ((GradientDrawable) drawn[1].getDrawable()).getColor().getDefaultColor());

        // Under the room's 20-character limit a code that doesn't fit stays out whole, not cut.
        input.setText("fifteen letters");
        // "fifteen letters" is 15 characters and the caret is at its end. Adding the 10-character
        // code would make 25, over the room's limit of 20, so nothing is inserted.
        input.setSelection(15);
        grid.performItemClick(null, 0, 0);
        assertEquals("fifteen letters", input.getText().toString());
    }

    @Test
    public void chatKeepsWorkingWhenItsScreenIsRecreated() throws Exception {
        NdUc.getIAuthenticationManager().login("viewer1", "secret", null, null);
        ActivityController<ChatHost> screen = Robolectric.buildActivity(ChatHost.class).setup();
        EnterpriseLiveChatFragment chat = new EnterpriseLiveChatFragment();
        Bundle args = new Bundle();
        args.putString(SmartLiveChatFragment.CHAT_CONTACT_ID, "room-rotate");
        chat.setArguments(args);
        screen.get().getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, chat).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        // recreate destroys the activity and builds a new one, and the test takes the new instance
        // from screen.get(). No fragment is added again, so the send works only if the restored
        // fragment rebuilt its views in the new activity.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        final ChatHost host = screen.get();
        ((EditText) host.findViewById(R.id.et_sendmessage)).setText("still here");
        host.findViewById(R.id.btn_send).performClick();
        final RecyclerView list = (RecyclerView) host.findViewById(R.id.rv_message);
        waitFor(() -> list.getChildCount() == 1 && rowText(list, 0).endsWith("still here"));
    }

    @Test
    public void historyShowsTheRoomsEarlierMessages() throws Exception {
        ChatHost host = openChat("room-history");
        // With nothing sent yet, opening history is expected to show the no-history toast.
        host.findViewById(R.id.tv_chat_histroy).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(host.getString(R.string.smart_chat_room_no_histroy_data), ShadowToast.getTextOfLatestToast());

        host.findViewById(R.id.tv_chat_histroy).performClick();
        ((EditText) host.findViewById(R.id.et_sendmessage)).setText("hello all");
        host.findViewById(R.id.btn_send).performClick();
        waitFor(() -> host.sent.size() == 1);

        // After one message has been sent, history is expected to list it as a single row and to
        // show fl_histroy.
        host.findViewById(R.id.tv_chat_histroy).performClick();
        final RecyclerView history = (RecyclerView) host.findViewById(R.id.rv_message_histroy);
        waitFor(() -> history.getChildCount() == 1 && rowText(history, 0).endsWith("hello all"));
        assertEquals(View.VISIBLE, host.findViewById(R.id.fl_histroy).getVisibility());
    }

    @Test
    public void aKickedUserCannotReward() throws Exception {
        ChatHost host = openChat("room-kick");
        String uid = String.valueOf(UCManager.getInstance().getCurrentUserId());
        // The kick waits until the anonymous room manager's cache holds the current user as a
        // member of room-kick, so it targets a member the room already knows.
        waitFor(() -> ChatRoomManagerFactory.INSTANCE.getChatRoomManager(ChatRoomType.ANONYMOUS).getCache()
                .getChatMemberFromCache("room-kick", uid) != null);
        // subscribe() starts the kick, and the idle lets its result reach the UI before the reward
        // button is tapped.
        ChatRoomManagerFactory.INSTANCE.getChatRoomManager(ChatRoomType.ANONYMOUS).getChatRoomUserOperator()
                .kick("room-kick", Collections.singletonList(uid)).subscribe();
        shadowOf(Looper.getMainLooper()).idle();

        host.findViewById(R.id.iv_extra).performClick();
        assertEquals(host.getString(R.string.smart_chat_room_kicked_you_cannot_reward), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void vipBottomBarRefusesMessagesFasterThanTheRoomAllows() {
        // With IF_LIMIT_MSG at 1 and MSG_FREQUENCY at 30, the second of two back-to-back clicks is
        // expected to be refused. The toast then quotes 30. Both values are reset in signOut.
        VLC_Config.IF_LIMIT_MSG = 1L;
        VLC_Config.MSG_FREQUENCY = 30L;
        ChatHost host = Robolectric.buildActivity(ChatHost.class).setup().get();
        // The bar is built on its own, without the chat fragment. Its send listener only records
        // the text it is handed.
        YLHawkingLiveChatBottomView bar = new YLHawkingLiveChatBottomView(host);
        final List<String> sent = new ArrayList<>();
        bar.setSendMessageOnClickListener(new YLHawkingLiveChatBottomView.SendMessageOnClickListener() {
            @Override
            public void onSendMessageClick(Editable editable) {
                sent.add(editable.toString());
            }
        });
        EditText input = (EditText) bar.findViewById(R.id.et_sendmessage);
        input.setText("first");
        bar.findViewById(R.id.iv_send).performClick();
        input.setText("second");
        bar.findViewById(R.id.iv_send).performClick();

        assertEquals(Collections.singletonList("first"), sent);
        // Besides refusing the second message, the bar is expected to end up GONE.
        assertEquals(View.GONE, bar.getVisibility());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("30"));
    }
}
