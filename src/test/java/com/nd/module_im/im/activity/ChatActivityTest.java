/*
 * Robolectric tests for the chat screen, reached the way a user reaches it. Messages go into
 * _IMManager through receive, the chat-list fragment is hosted in a bare AppCompatActivity, its
 * conversation row is clicked, and the ChatActivity that click started is built from its intent.
 * The fields chat and server hold what a test opened, so clear can tear them down after each test
 * before emptying the IM manager's conversations. await retries an assertion while idling the main
 * looper, for work that finishes on other threads; row lays the message list out tall enough that
 * every row gets a view.
 */
package com.nd.module_im.im.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.module_im.ImTestSupport;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.im.widget.chat_listitem.ChatItemView_File;
import com.nd.module_im.im.widget.chat_listitem.ChatItemView_Video;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

import nd.sdp.android.im.core.im.messageImpl.FileMessageImpl;
import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;
import nd.sdp.android.im.core.im.messageImpl.TextMessageImpl;
import nd.sdp.android.im.core.im.messageImpl.VideoMessageImpl;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.message.ITextMessage;
import standin.ImServer;
import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    /**
     * Kept as a field so clear can pause, stop and destroy the activity even when a test fails
     * partway.
     */
    private org.robolectric.android.controller.ActivityController<ChatActivity> chat;
    /**
     * Set only by the test that uses ImServer; null elsewhere, so the disconnect is skipped.
     */
    private ImServer server;

    @After
    public void clear() throws Exception {
        // The activity is torn down first, then the IM link, then the stored conversations.
        if (chat != null) {
            chat.pause().stop().destroy();
        }
        if (server != null) {
            ImTestSupport.disconnectIm(server);
        }
        _IMManager.instance.clear();
    }

    /**
     * Every message comes from "alice" in "conv-alice", so all of a test's messages land in one
     * conversation; time sets their order.
     */
    private static void receive(SDPMessageImpl message, long time) {
        message.setSender("alice");
        message.setConversationId("conv-alice");
        message.setTime(time);
        _IMManager.instance.onMessageReceived(message);
    }

    private static void await(Runnable check) throws InterruptedException {
        // Makes up to 301 tries, each idling the main looper for 10 ms. A failed try sleeps 10 ms,
        // and the failure on try 301 (i == 300) is rethrown. Only AssertionError is retried; any
        // other exception ends the wait at once.
        for (int i = 0; ; i++) {
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                check.run();
                return;
            } catch (AssertionError e) {
                if (i == 300) {
                    throw e;
                }
                Thread.sleep(10);
            }
        }
    }

    /** Opens the chat tab and taps the conversation's row, as the user does. */
    private ChatActivity openChatFromTheChatTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The chat-list page is resolved from its component URI with page_type_key=fragment; the
        // class name it gives is instantiated reflectively.
        Fragment tab = (Fragment) Class.forName(AppFactory.instance().getPage(app,
                new PageUri("cmp://com.nd.social.im/chat_list?page_type_key=fragment")).getClassName()).newInstance();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The IM theme is set before the fragment is added, so its views inflate under that theme.
        host.setTheme(R.style.im_chat_IMModuleTheme);
        // commitNow makes the fragment's view exist immediately for the lookups that follow.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RecyclerView rows = (RecyclerView) tab.getView().findViewById(R.id.lv_recent_contact);
        // Measuring and laying out at 480×800 makes the RecyclerView bind view holders; without
        // it, findViewHolderForAdapterPosition has nothing to return.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        // Position 1 is the first conversation. Position 0 holds another item, as
        // RecentContactFragmentTest shows with three adapter items for two conversations.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Stored in the field so clear destroys it.
        chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        return chat.get();
    }

    private static View row(RecyclerView list, int position) {
        // At 4000 px tall, every message row in these tests gets laid out. The list is re-laid out
        // on each call so rows reflect the latest adapter data.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aChatRowOpensItsMessagesInTheirBubblesAndTheInputSendsAText() throws Exception {
        // Write-storage permission is granted up front for the file row tapped later, whose state
        // is expected to reach "Tap to open".
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String dentry = UUID.randomUUID().toString();
        // The file's content is served under a random dentry id, which the file message below
        // points to.
        RestServer.put("/cs/im_conversation_file/dentries/" + dentry, "\"minutes of the meeting\"");
        // The times order the rows: hello 1000, video 2000, file 3000, card 4000. So rows 0 to 3
        // are text, video, file, card, whatever order the messages arrive in.
        receive(new TextMessageImpl("hello"), 1000);
        receive(new FileMessageImpl("minutes.txt", 2048, dentry, null), 3000);
        receive(new VideoMessageImpl("trip.mp4", 4096, UUID.randomUUID().toString(), 65000, "md5", null, null), 2000);
        receive(new SDPMessageImpl("bless/xml", "<bless><title>Happy birthday!</title></bless>"), 4000);
        // The nick name is served before the page opens; the title is then awaited, since it
        // resolves asynchronously.
        RestServer.put("/v0.93/users/alice", "{\"nick_name\":\"Alice Moss\"}");

        final ChatActivity page = openChatFromTheChatTab();
        final RecyclerView list = (RecyclerView) page.findViewById(R.id.rv_chat_messages);
        // Titled with the contact's name, as the chat tab's row shows it.
        await(new Runnable() {
            public void run() {
                assertEquals("Alice Moss", String.valueOf(((Toolbar) page.findViewById(R.id.toolbar)).getTitle()));
            }
        });

        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("hello", text(row(list, 0), R.id.tv_chat_text));
        assertTrue(row(list, 1) instanceof ChatItemView_Video);
        assertEquals("1:05", text(row(list, 1), R.id.tv_video_duration));
        assertTrue(row(list, 2) instanceof ChatItemView_File);
        assertEquals("Greeting card: Happy birthday!", text(row(list, 3), R.id.tv_chat_text));
        // The greeting card's chat plugin plays the new card (this one has no animation package).
        await(new Runnable() {
            public void run() {
                assertEquals("The greeting card can't be shown", ShadowToast.getTextOfLatestToast());
            }
        });
        // Opening the chat has marked the conversation read.
        assertEquals(0, _IMManager.instance.getConversation("conv-alice").getUnreadMessageAmount());

        // Tapping the file row fetches the content served above; the row's state text changes once
        // that finishes.
        row(list, 2).findViewById(R.id.contact_ln).performClick();
        await(new Runnable() {
            public void run() {
                assertEquals("Tap to open", text(row(list, 2), R.id.tv_file_state));
            }
        });

        EditText input = (EditText) page.findViewById(R.id.et_chat_input);
        // Whitespace-only input is not sent, so the count stays at 4.
        input.setText("  ");
        page.findViewById(R.id.btn_chat_send).performClick();
        assertEquals(4, list.getAdapter().getItemCount());
        input.setText("see you");
        page.findViewById(R.id.btn_chat_send).performClick();

        // The sent text is appended as the fifth row, at position 4.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("see you", text(row(list, 4), R.id.tv_chat_text));
        ITextMessage sent = (ITextMessage) _IMManager.instance.getConversation("conv-alice").getLastMessage();
        assertEquals("see you", sent.getText());
        assertTrue(sent.isFromSelf());
        // The input is emptied after a send.
        assertEquals("", input.getText().toString());
    }

    @Test
    public void aTextSentThroughTheImServerShowsOnceAndTheContactsReplyFollows() throws Exception {
        // Kept in the field so clear disconnects it after the test.
        server = ImServer.start();
        ImTestSupport.connectIm(server);
        receive(new TextMessageImpl("hello"), 1000);
        ChatActivity page = openChatFromTheChatTab();
        final RecyclerView list = (RecyclerView) page.findViewById(R.id.rv_chat_messages);

        ((EditText) page.findViewById(R.id.et_chat_input)).setText("see you");
        page.findViewById(R.id.btn_chat_send).performClick();
        await(new Runnable() {
            public void run() {
                // The sent text reaches the server as JSON carrying the typed content.
                assertTrue(server.getReceived().toString().contains("\"content\":\"see you\""));
            }
        });
        // Pushes a data frame from alice with the reply "bye", timed one second after now so it
        // sorts after the text just sent.
        server.push(ImServer.TYPE_DATA, new org.json.JSONObject().put("conv_id", "conv-alice").put("msg_id", 9)
                .put("sender", "alice").put("content_type", "text/plain").put("content", "bye")
                .put("time", System.currentTimeMillis() + 1000).toString().getBytes("UTF-8"));

        // The server's answer to the sent text came before the reply: the text shows once.
        await(new Runnable() {
            public void run() {
                assertEquals("bye", text(row(list, list.getAdapter().getItemCount() - 1), R.id.tv_chat_text));
            }
        });
        // Three rows: "hello", "see you" shown once, and "bye".
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("see you", text(row(list, 1), R.id.tv_chat_text));
        // Only one conversation exists, so index 0 is conv-alice, whose last message is the pushed
        // reply.
        assertEquals("bye", _IMManager.instance.getAllConversations().get(0).getLastMessage().getRawMessage());
    }

    @Test
    public void aGroupOrContactThatCannotBeFoundClosesThePageWithTheImsMessage() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        // With id "404", which no stored group has, and the last argument true, the page finishes
        // at once and shows the group-not-found toast.
        ActivityUtil.goChatActivity(from, "404", "", "", true);
        chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        assertTrue(chat.get().isFinishing());
        assertEquals("The group was not found", ShadowToast.getTextOfLatestToast());
        // Torn down before the field is reused; clear handles the second activity.
        chat.pause().stop().destroy();

        // An empty id with false gives the other error toast.
        ActivityUtil.goChatActivity(from, "", "", "", false);
        chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        assertTrue(chat.get().isFinishing());
        assertEquals("No contact or group found", ShadowToast.getTextOfLatestToast());
    }
}
