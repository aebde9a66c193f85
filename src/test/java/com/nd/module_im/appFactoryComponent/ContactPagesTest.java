/*
 * Robolectric tests for the contact pages reached from the chat list: the groups list, the
 * organization tree and its pickers, the recent-contact search and the friends pages. Each test
 * first puts JSON under REST paths in RestServer, and the pages load those entries when they fetch
 * data. The server starts once per class; before each test it is cleared and an SMS sign-in is
 * done, and after each test the user signs out and the IM manager is cleared. Pages are reached by
 * tapping a chat-list header tile with tapChatTabTile and then building the activity that its
 * Intent names with open. Asynchronous loads are awaited by loops that sleep 10 ms and idle the
 * main looper, at most 500 rounds (about five seconds), before the final assertion.
 */
package com.nd.module_im.appFactoryComponent;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.module_im.ImTestSupport;
import com.nd.android.im.orgtree_ui.activity.OrgTreeActivity;
import com.nd.app.preschool.training.R;
import com.nd.module_im.group.setting.activity.impl.GroupSettingNormalActivity;
import com.nd.module_im.im.activity.ChatActivity;
import com.nd.module_im.search_v2.activity.CheckContactActivity;
import com.nd.module_im.search_v2.activity.ContactSelectAction;
import com.nd.module_im.search_v2.activity.ImageTile;
import com.nd.module_im.search_v2.activity.SingleLimitChecker;
import com.nd.module_im.search_v2.pojo.SearchResult;
import com.nd.module_im.search_v2.pojo.UserSearchResult;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.MyGroups;
import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The contact pages the chat tab opens: its header tiles and its menu. */
@RunWith(RobolectricTestRunner.class)
public class ContactPagesTest {
    /**
     * Starts RestServer once for the whole class; each test only clears it.
     */
    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @Before
    public void signIn() {
        // Cleared before signing in, so every test sees only the entries it puts itself.
        RestServer.clear();
        ImTestSupport.smsSignIn();
    }

    @After
    public void signOut() {
        // Both the account and the IM manager's state are dropped, so the next test's sign-in does
        // not find this user's groups or conversations.
        UCManager.getInstance().logoutForce();
        _IMManager.instance.clear();
    }

    /** Opens the chat tab and taps the header tile of this title; the page it started. */
    private static Intent tapChatTabTile(String title) throws Exception {
        // The chat list page is asked for in its fragment form. Its class name is instantiated by
        // reflection and hosted in a plain AppCompatActivity.
        PageWrapper page = AppFactory.instance().getPage(RuntimeEnvironment.getApplication(),
                new PageUri("cmp://com.nd.social.im/chat_list?page_type_key=fragment"));
        Fragment fragment = (Fragment) Class.forName(page.getClassName()).newInstance();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The IM module theme is set before the fragment is added, so the fragment's views inflate
        // under it.
        host.setTheme(R.style.im_chat_IMModuleTheme);
        // commitNow adds the fragment synchronously, so getView below is already non-null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        View list = fragment.getView().findViewById(R.id.lv_recent_contact);
        // Robolectric lays out nothing by itself, and a list creates its child rows only during
        // layout. Measuring and laying the list out at a fixed 480 by 800 pixels makes the header
        // tiles exist as views that find can reach.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View tile = find(list, title);
        // The title doubles as the failure message when no tile carries that text.
        assertNotNull(title, tile);
        tile.performClick();
        // The host's shadow records the Intent the tile started. It is null if the tap started
        // nothing, and open then rejects it.
        return shadowOf(host).getNextStartedActivity();
    }

    /**
     * Depth-first search, children in index order, for the first TextView whose whole text equals
     * text exactly. A view is checked before its children, and null comes back when nothing
     * matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // The instanceof test sits in the loop condition, so a leaf view skips the loop and falls
        // through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent) throws Exception {
        // A null Intent means the preceding tap or click started nothing; failing here gives a
        // clear assertion instead of a NullPointerException.
        assertNotNull(intent);
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent)
                .setup().get();
    }

    /**
     * Groups 71 and 72 are fetched and saved locally before the tile is tapped, so the groups page
     * finds both. A tap on the second group must start GroupSettingNormalActivity with group_id
     * 72.
     */
    @Test
    public void groupsTileListsTheUsersGroupsAndATapOpensTheGroupSettings() throws Exception {
        RestServer.put("/v0.2/groups/71", "{\"gid\":71,\"gname\":\"Chess club\",\"convid\":\"conv-71\"}");
        RestServer.put("/v0.2/groups/72", "{\"gid\":72,\"gname\":\"Reading club\",\"convid\":\"conv-72\"}");
        MyGroups.getInstance().getMyGroupFromNetAndSaveLocal(71);
        MyGroups.getInstance().getMyGroupFromNetAndSaveLocal(72);

        Activity groups = open(tapChatTabTile("Groups"));
        ListView list = (ListView) groups.findViewById(R.id.lvGroups);
        assertEquals("Groups", groups.getTitle().toString());
        List<Object> names = new ArrayList<>();
        // The adapter's items are compared with group names directly, so each item is expected to
        // be the name itself.
        for (int i = 0; i < list.getCount(); i++) {
            names.add(list.getItemAtPosition(i));
        }
        assertTrue(names.toString(), names.contains("Chess club"));
        // Clicks the row whose item is that group's name; indexOf would give -1 if it were
        // missing.
        shadowOf(list).performItemClick(names.indexOf("Reading club"));

        Intent settings = shadowOf(groups).getNextStartedActivity();
        assertEquals(GroupSettingNormalActivity.class.getName(), settings.getComponent().getClassName());
        // The default of 0 makes a missing extra fail as a wrong value rather than throw.
        assertEquals(72L, settings.getLongExtra("group_id", 0));
    }

    /** Waits until the org tree's rows show these names. */
    private static void assertOrgRows(Activity tree, String expected) throws InterruptedException {
        // Each round sleeps 10 ms, idles the looper and measures and lays out the RecyclerView
        // again, because it binds rows only on layout. It then reads each child's tv_orgtree_name
        // in order. Rounds repeat, up to 500, until the list's string, such as "[Teachers,
        // Kitchen, Head]", equals expected. The final assertion reports the last rows seen, and
        // only rows that fit in the 800 pixel height are children, so only those count.
        RecyclerView rows = (RecyclerView) tree.findViewById(R.id.rvOrgTree);
        List<String> names = null;
        // names starts null, so the first round always runs and reads the rows.
        for (int i = 0; i < 500 && (names == null || !expected.equals(names.toString())); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 480, 800);
            names = new ArrayList<>();
            for (int c = 0; c < rows.getChildCount(); c++) {
                names.add(((TextView) rows.getChildAt(c).findViewById(R.id.tv_orgtree_name)).getText().toString());
            }
        }
        assertEquals(expected, names.toString());
    }

    /**
     * Seeds two top nodes, 1 and 2, whose parent is 0, one user at node 0 and two users at node 1.
     * The root therefore shows the two nodes and then user 501, node 1 shows users 502 and 503,
     * and node 2 has no users. User 503 has only a nick_name, and its row shows that name.
     */
    private static void org() throws Exception {
        RestServer.put("/org/nodes/1", "{\"node_id\":1,\"node_name\":\"Teachers\",\"parent_id\":0}");
        RestServer.put("/org/nodes/2", "{\"node_id\":2,\"node_name\":\"Kitchen\",\"parent_id\":0}");
        RestServer.put("/org/users/501", "{\"user_id\":501,\"real_name\":\"Head\",\"node_id\":0}");
        RestServer.put("/org/users/502", "{\"user_id\":502,\"real_name\":\"Tina\",\"node_id\":1}");
        RestServer.put("/org/users/503", "{\"user_id\":503,\"nick_name\":\"Tom\",\"node_id\":1}");
    }

    /**
     * Row 0 at the root is node 1: it lists users 502 and 503 and becomes the title, and back
     * returns to the root rather than closing the page. The search "to" keeps only user 503, whose
     * name begins with a capital, so matching ignores case. Clearing the search brings the root
     * back. Row 1 is node 2, which has no users, so the list is empty and the empty label shows.
     */
    @Test
    public void organizationTileShowsTheOrgTreeNodeByNodeAndSearchesItsUsers() throws Exception {
        org();
        Activity tree = open(tapChatTabTile("Organization"));
        assertOrgRows(tree, "[Teachers, Kitchen, Head]");

        ((RecyclerView) tree.findViewById(R.id.rvOrgTree)).getChildAt(0).performClick();
        assertOrgRows(tree, "[Tina, Tom]");
        assertEquals("Teachers", tree.getTitle().toString());
        tree.onBackPressed();
        assertOrgRows(tree, "[Teachers, Kitchen, Head]");

        ((EditText) tree.findViewById(R.id.etOrgSearch)).setText("to");
        assertOrgRows(tree, "[Tom]");
        ((EditText) tree.findViewById(R.id.etOrgSearch)).setText("");
        assertOrgRows(tree, "[Teachers, Kitchen, Head]");
        ((RecyclerView) tree.findViewById(R.id.rvOrgTree)).getChildAt(1).performClick();
        assertOrgRows(tree, "[]");
        assertEquals(View.VISIBLE, tree.findViewById(R.id.tvOrgEmpty).getVisibility());
    }

    /**
     * ImageTile starts with a limit of 1 and user 501 already picked. The picker's root then lists
     * only the two nodes, without user 501. In node 1 the first pick, 502, fills the limit, the
     * second tap shows the limit toast, and Done returns just 502.
     */
    @Test
    public void orgPickerOffersUsersNotPickedYetUpToTheLimit() throws Exception {
        org();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        new ImageTile().onClick(new SingleLimitChecker(1), new ArrayList<SearchResult>(
                Arrays.asList(new UserSearchResult("501"))), new View(from));
        // The tile starts the picker for a result, so the Intent comes from the for-result record.
        Activity picker = open(shadowOf(from).getNextStartedActivityForResult().intent);
        assertOrgRows(picker, "[Teachers, Kitchen]");
        ((RecyclerView) picker.findViewById(R.id.rvOrgTree)).getChildAt(0).performClick();
        assertOrgRows(picker, "[Tina, Tom]");
        RecyclerView rows = (RecyclerView) picker.findViewById(R.id.rvOrgTree);
        rows.getChildAt(0).performClick();
        rows.getChildAt(1).performClick();
        assertEquals("You can select at most 1", ShadowToast.getTextOfLatestToast());
        picker.findViewById(R.id.btnOrgDone).performClick();

        assertEquals(Arrays.asList("502"), shadowOf(picker).getResultIntent()
                .getStringArrayListExtra(OrgTreeActivity.EXTRA_USER_IDS));
    }

    /**
     * ContactSelectAction starts with a limit of 2 and user 501 already picked. From its picker
     * the org tree is opened for a result, and both users of node 1 are taken there. With 501
     * counted only one of them fits, so the latest toast names the limit of 2 and Done returns 501
     * and 502.
     */
    @Test
    public void contactPickerTakesUsersFromTheOrganisationWithinItsLimit() throws Exception {
        org();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        new ContactSelectAction().onClick(new SingleLimitChecker(2), new ArrayList<SearchResult>(
                Arrays.asList(new UserSearchResult("501"))), new View(from));
        Activity picker = open(shadowOf(from).getNextStartedActivityForResult().intent);
        picker.findViewById(R.id.btnFromOrg).performClick();
        Intent pickInOrg = shadowOf(picker).getNextStartedActivityForResult().intent;
        Activity tree = open(pickInOrg);
        assertOrgRows(tree, "[Teachers, Kitchen]");
        ((RecyclerView) tree.findViewById(R.id.rvOrgTree)).getChildAt(0).performClick();
        assertOrgRows(tree, "[Tina, Tom]");
        ((RecyclerView) tree.findViewById(R.id.rvOrgTree)).getChildAt(0).performClick();
        ((RecyclerView) tree.findViewById(R.id.rvOrgTree)).getChildAt(1).performClick();
        tree.findViewById(R.id.btnOrgDone).performClick();
        // Robolectric does not pass one built activity's result to another. The tree's result code
        // and Intent are therefore handed to the picker by hand, together with the Intent the tree
        // was started with.
        shadowOf(picker).receiveResult(pickInOrg, shadowOf(tree).getResultCode(), shadowOf(tree).getResultIntent());

        assertEquals("You can select at most 2", ShadowToast.getTextOfLatestToast());
        picker.findViewById(R.id.btnDone).performClick();
        assertEquals(Arrays.asList("501", "502"), shadowOf(picker).getResultIntent()
                .getStringArrayListExtra(CheckContactActivity.EXTRA_USER_IDS));
    }

    /**
     * Seeds a local group 74, a friend 3101 with a profile, and an org user 601 at the root, all
     * matching "qu". The search lists them in the order group, friend, org user. A click on the
     * group starts a page with group_id 74. A click on the friend starts ChatActivity, whose title
     * loads the friend's nick_name and whose send button makes the typed text the last message of
     * conversation 3101. The keyword "zz" matches nothing and shows the no-result label.
     */
    @Test
    public void searchFindsTheUsersGroupsFriendsAndOrgUsersAndOpensAGroupOrTheChatWithAUser() throws Exception {
        RestServer.put("/v0.2/groups/74", "{\"gid\":74,\"gname\":\"Quiz team\",\"convid\":\"conv-74\"}");
        MyGroups.getInstance().getMyGroupFromNetAndSaveLocal(74);
        RestServer.put("/v0.1/friends/3101", "{\"uri\":\"3101\",\"friend_group_id\":0}");
        RestServer.put("/v0.93/users/3101", "{\"user_id\":3101,\"nick_name\":\"Quentin\"}");
        RestServer.put("/org/users/601", "{\"user_id\":601,\"real_name\":\"Quincy\",\"node_id\":0}");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        // goPage returns whether AppFactory started the page; the started Intent is then read from
        // the plain activity's shadow.
        assertTrue(AppFactory.instance().goPage(from, "cmp://com.nd.social.im/RecentContactSearch"));
        Activity search = open(shadowOf(from).getNextStartedActivity());
        ((EditText) search.findViewById(R.id.etKeyword)).setText("qu");
        ListView results = (ListView) search.findViewById(R.id.lvResults);
        for (int i = 0; i < 500 && results.getCount() < 3; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Quiz team", results.getItemAtPosition(0));
        assertEquals("Quentin", results.getItemAtPosition(1));
        assertEquals("Quincy", results.getItemAtPosition(2));
        shadowOf(results).performItemClick(0);
        assertEquals(74L, shadowOf(search).getNextStartedActivity().getLongExtra("group_id", 0));
        shadowOf(results).performItemClick(1);
        // The Intent that the friend row started is built as a ChatActivity directly. Its
        // controller is kept so the activity can be taken through pause, stop and destroy
        // afterwards.
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class,
                shadowOf(search).getNextStartedActivity()).setup();
        Toolbar title = (Toolbar) chat.get().findViewById(R.id.toolbar);
        // The toolbar title stays null until the looper has run the work that fills it.
        for (int i = 0; i < 500 && title.getTitle() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Quentin", String.valueOf(title.getTitle()));
        ((EditText) chat.get().findViewById(R.id.et_chat_input)).setText("hi Quentin");
        chat.get().findViewById(R.id.btn_chat_send).performClick();
        chat.pause().stop().destroy();
        assertEquals("hi Quentin", _IMManager.instance.getConversation("3101").getLastMessage().getRawMessage());

        ((EditText) search.findViewById(R.id.etKeyword)).setText("zz");
        // Waits for the no-result label to become visible; the count is then checked once.
        for (int i = 0; i < 500 && search.findViewById(R.id.tvNoResult).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(0, results.getCount());
    }

    /**
     * Puts a profile such as {"user_id":3001,"nick_name":"Ann"} at /v0.93/users/3001; the name is
     * pasted into the JSON as given.
     */
    private static void user(long uid, String name) throws Exception {
        RestServer.put("/v0.93/users/" + uid, "{\"user_id\":" + uid + ",\"nick_name\":\"" + name + "\"}");
    }

    /** The rows of the list once they are these many. */
    private static List<String> rows(Activity activity, int listId, int count) throws InterruptedException {
        // Polls until the list holds exactly count items or 500 rounds pass. It then returns
        // String.valueOf of every item whatever count was reached, so callers assert on the
        // returned list and see its contents on failure.
        ListView list = (ListView) activity.findViewById(listId);
        for (int i = 0; i < 500 && list.getCount() != count; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            rows.add(String.valueOf(list.getItemAtPosition(i)));
        }
        return rows;
    }

    /**
     * Keeps asking rows for a one-row list until that list contains row. Each rows call that does
     * not see exactly one item spends its own 500 rounds. The final assertion prints the rows
     * seen.
     */
    private static void awaitRow(Activity activity, int listId, String row) throws InterruptedException {
        for (int i = 0; i < 500 && !rows(activity, listId, 1).contains(row); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(rows(activity, listId, 1).toString(), rows(activity, listId, 1).contains(row));
    }

    /**
     * Friend group 7 holds 3001 and 3003, 3002 has group 0, and 3003 carries the remark "Boss".
     * The list reads [Bob, Ann, Boss]: the friend with group 0 comes first, and a remark replaces
     * the nick_name. Accepting request 2001 turns its row from nick_name plus message into the
     * accepted form, adds friend 2001 and removes the request. Sending to account 5005 stores a
     * request under that id. Friend search for "ann" finds the friend regardless of case, and an
     * empty keyword lists nothing.
     */
    @Test
    public void friendsTileListsFriendsByGroupAcceptsARequestAndSearches() throws Exception {
        RestServer.put("/v0.1/friendgroups/7", "{\"friend_group_id\":7,\"name\":\"Work\"}");
        RestServer.put("/v0.1/friends/3001", "{\"uri\":\"3001\",\"friend_group_id\":7}");
        RestServer.put("/v0.1/friends/3002", "{\"uri\":\"3002\",\"friend_group_id\":0}");
        RestServer.put("/v0.1/friends/3003", "{\"uri\":\"3003\",\"friend_group_id\":7,\"remark\":\"Boss\"}");
        RestServer.put("/v0.1/friendrequests/2001", "{\"uri\":\"2001\",\"state\":0,\"message\":\"Hi\"}");
        user(3001, "Ann");
        user(3002, "Bob");
        user(3003, "Cid");
        user(2001, "Eve");
        Activity friends = open(tapChatTabTile("Friends"));
        assertEquals("[Bob, Ann, Boss]", rows(friends, R.id.lvFriends, 3).toString());

        friends.findViewById(R.id.btnFriendRequests).performClick();
        Activity requests = open(shadowOf(friends).getNextStartedActivity());
        awaitRow(requests, R.id.lvRequests, "Eve: Hi");
        // Row 0 is the only request; clicking it accepts it.
        shadowOf((ListView) requests.findViewById(R.id.lvRequests)).performItemClick(0);
        awaitRow(requests, R.id.lvRequests, "Eve (accepted)");
        assertTrue(RestServer.get("/v0.1/friends/2001").contains("\"uri\":\"2001\""));
        assertNull(RestServer.get("/v0.1/friendrequests/2001"));

        ((EditText) requests.findViewById(R.id.etFriendAccount)).setText("5005");
        requests.findViewById(R.id.btnAddFriend).performClick();
        for (int i = 0; i < 500 && !"Friend request sent".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Friend request sent", ShadowToast.getTextOfLatestToast());
        assertNotNull(RestServer.get("/v0.1/friendrequests/5005"));

        friends.findViewById(R.id.btnFriendSearch).performClick();
        Activity search = open(shadowOf(friends).getNextStartedActivity());
        ((EditText) search.findViewById(R.id.etKeyword)).setText("ann");
        assertEquals("[Ann]", rows(search, R.id.lvResults, 1).toString());
        ((EditText) search.findViewById(R.id.etKeyword)).setText("");
        assertEquals("[]", rows(search, R.id.lvResults, 0).toString());
    }
}
