/*
 * Robolectric tests for the recent-conversation list behind the chat tab. Each test feeds messages
 * to _IMManager.instance. openChatTab then builds the fragment that AppFactory maps to the
 * chat_list page, hosts it in a bare AppCompatActivity, and lays out its RecyclerView so rows get
 * view holders. Tests check row titles, previews, unread badges and the toolbar's unread total.
 * Conversation rows start at adapter position 1: with two conversations the adapter reports three
 * items. Conversations are cleared after every test, and RestServer runs for the group and user
 * lookups in the last test.
 */
package com.nd.module_im.im.fragment;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.nd.module_im.ImTestSupport;
import com.nd.app.preschool.training.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import com.nd.smartcan.accountclient.UCManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import nd.sdp.android.im.core.im.messageImpl.PictureMessageImpl;
import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;
import nd.sdp.android.im.core.im.messageImpl.TextMessageImpl;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.MyGroups;
import standin.RestServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RecentContactFragmentTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @After
    public void clearConversations() {
        // Clears conversations after each test so unread totals do not carry into the next one.
        _IMManager.instance.clear();
    }

    private static SDPMessageImpl from(SDPMessageImpl message, String sender, long time) {
        message.setSender(sender);
        // The conversation id comes from the sender, so all messages from one sender share a
        // conversation. Two from alice become "conv-alice" with 2 unread.
        message.setConversationId("conv-" + sender);
        // The message time sets the list order, newest first.
        message.setTime(time);
        return message;
    }

    private RecyclerView openChatTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // page_type_key=fragment makes the page resolve to a fragment class, which is built by
        // reflection below with its no-argument constructor.
        PageUri uri = new PageUri("cmp://com.nd.social.im/chat_list?page_type_key=fragment");
        PageWrapper page = AppFactory.instance().getPage(app, uri);
        Fragment fragment = (Fragment) Class.forName(page.getClassName()).newInstance();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The theme is set before the fragment is added, so its layout inflates under the IM
        // module theme.
        host.setTheme(R.style.im_chat_IMModuleTheme);
        // commitNow attaches the fragment at once, so getView is ready on the following lines.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.lv_recent_contact);
        // Robolectric does not lay views out by itself. Without this measure and layout,
        // findViewHolderForAdapterPosition returns null for every position.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The row's title, once the contact cache has answered. */
    private static String title(RecyclerView list, int position) throws InterruptedException {
        // Names are filled in later from the contact cache. The loop polls up to 300 rounds of 10
        // ms, about 3 s, and returns whatever is shown then, which may still be empty.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        for (int i = 0; i < 300 && text(row, R.id.tv_recent_name).isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return text(row, R.id.tv_recent_name);
    }

    @Test
    public void chatTabListsConversationsNewestFirstWithPreviewsAndUnreadCounts() throws Exception {
        _IMManager.instance.onMessageReceived(from(new TextMessageImpl("hello"), "alice", 1000));
        _IMManager.instance.onMessageReceived(from(new TextMessageImpl("are you there?"), "alice", 2000));
        _IMManager.instance.onMessageReceived(from(new PictureMessageImpl("<img/>"), "bob", 3000));

        RecyclerView list = openChatTab();

        // Two conversations plus the non-conversation item at position 0.
        assertEquals(3, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(1).itemView;
        // bob's message has time 3000, the newest, so bob's row comes first at position 1.
        assertEquals("bob", title(list, 1));
        // A picture message previews as "[Picture]" rather than its body.
        assertEquals("[Picture]", text(first, R.id.tv_recent_content));
        assertEquals("1", text(first, R.id.tv_recent_unread));
        View second = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("are you there?", text(second, R.id.tv_recent_content));
        // alice's row previews her latest message and counts both of her messages as unread.
        assertEquals("2", text(second, R.id.tv_recent_unread));
        // The toolbar is found three parents above the list. Its title carries the total unread
        // count, 1 + 2 = 3.
        Toolbar toolbar = (Toolbar) ((View) list.getParent().getParent().getParent()).findViewById(R.id.toolbar);
        assertEquals("Chat(3)", toolbar.getTitle().toString());
    }

    @Test
    public void readingAConversationAndNewMessagesUpdateTheOpenList() throws Exception {
        _IMManager.instance.onMessageReceived(from(new TextMessageImpl("hi"), "carol", 1000));
        RecyclerView list = openChatTab();

        // Opening carol's conversation marks it read before dave's message arrives.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        _IMManager.instance.onMessageReceived(from(new TextMessageImpl("news"), "dave", 5000));
        ShadowLooper.idleMainLooper();
        // Laid out again so the holders rebind to the new order, with dave at 5000 ahead of carol.
        list.layout(0, 0, 480, 800);

        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("dave", title(list, 1));
        View carol = list.findViewHolderForAdapterPosition(2).itemView;
        // A read conversation hides its badge rather than showing "0".
        assertEquals(View.GONE, carol.findViewById(R.id.tv_recent_unread).getVisibility());
    }

    @Test
    public void allReadButtonClearsEveryUnreadCount() throws Exception {
        _IMManager.instance.onMessageReceived(from(new TextMessageImpl("one"), "erin", 1000));
        _IMManager.instance.onMessageReceived(from(new TextMessageImpl("two"), "frank", 2000));
        RecyclerView list = openChatTab();
        Toolbar toolbar = (Toolbar) ((View) list.getParent().getParent().getParent()).findViewById(R.id.toolbar);
        assertEquals("Chat(2)", toolbar.getTitle().toString());

        assertEquals("Mark all as read", toolbar.getMenu().findItem(R.id.chat_menu_contact).getTitle().toString());
        // Fires the menu item directly. Afterwards the title drops the count altogether, showing
        // "Chat" and not "Chat(0)".
        toolbar.getMenu().performIdentifierAction(R.id.chat_menu_contact, 0);
        ShadowLooper.idleMainLooper();

        assertEquals("Chat", toolbar.getTitle().toString());
        assertEquals(0, _IMManager.instance.getConversation("conv-frank").getUnreadMessageAmount());
    }

    @Test
    public void moreThanNinetyNineUnreadShowAsNinetyNinePlus() throws Exception {
        // 100 messages from gina at times 0 to 99, all in conv-gina, so that one conversation
        // holds 100 unread.
        for (int i = 0; i < 100; i++) {
            _IMManager.instance.onMessageReceived(from(new TextMessageImpl("m" + i), "gina", i));
        }
        RecyclerView list = openChatTab();
        Toolbar toolbar = (Toolbar) ((View) list.getParent().getParent().getParent()).findViewById(R.id.toolbar);
        // 100 is above 99, so both the title and the badge cap at "99+".
        assertEquals("Chat(99+)", toolbar.getTitle().toString());
        assertEquals("99+", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.tv_recent_unread));
    }

    @Test
    public void aGroupChatIsTitledByTheGroupsNameAndAPersonsChatByTheContactsName() throws Exception {
        // Sign-in is needed for the group and user lookups. The finally block logs out, since this
        // class has no per-test logout.
        ImTestSupport.smsSignIn();
        try {
            RestServer.put("/v0.2/groups/12", "{\"gid\":12,\"gname\":\"Study group\",\"convid\":\"grp-12\"}");
            MyGroups.getInstance().getMyGroupFromNetAndSaveLocal(12);
            RestServer.put("/v0.93/users/5001", "{\"user_id\":5001,\"nick_name\":\"Teacher Li\"}");
            // An empty nick name is expected to fall back to the id, "5002", as the title.
            RestServer.put("/v0.93/users/5002", "{\"user_id\":5002,\"nick_name\":\"\"}");
            SDPMessageImpl notice = from(new TextMessageImpl("welcome"), "im-system", 3000);
            // Moved into grp-12 so this message opens the group's conversation. The title then
            // comes from the group's gname, not from the sender.
            notice.setConversationId("grp-12");
            _IMManager.instance.onMessageReceived(notice);
            _IMManager.instance.onMessageReceived(from(new TextMessageImpl("hi"), "5001", 2000));
            _IMManager.instance.onMessageReceived(from(new TextMessageImpl("yo"), "5002", 1000));

            RecyclerView list = openChatTab();

            // The order follows time: grp-12 at 3000, 5001 at 2000, then 5002 at 1000.
            assertEquals("Study group", title(list, 1));
            assertEquals("Teacher Li", title(list, 2));
            assertEquals("5002", title(list, 3));
        } finally {
            UCManager.getInstance().logoutForce();
        }
    }
}
