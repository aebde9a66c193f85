package com.nd.im.friend.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.nd.app.preschool.training.R;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.LoginCallback;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The friend pages from the chat tab's Friends tile: the list, the requests and the search. */
@RunWith(RobolectricTestRunner.class)
public class FriendPagesTest {
    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @Before
    public void signIn() {
        RestServer.clear();
        UCManager.getInstance().smsLogin("13800000000", "1234", null, new LoginCallback() {
            public void onSuccess(CurrentUser user) {
            }

            public void onFailed(AccountException e) {
                throw new AssertionError(e);
            }

            public void onCanceled() {
            }
        });
    }

    @After
    public void signOut() {
        UCManager.getInstance().logoutForce();
    }

    private static void user(long uid, String name) throws Exception {
        RestServer.put("/v0.93/users/" + uid, "{\"user_id\":" + uid + ",\"nick_name\":\"" + name + "\"}");
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent) throws Exception {
        assertNotNull(intent);
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent)
                .setup().get();
    }

    /** The rows of the list once they are these many. */
    private static List<String> rows(Activity activity, int listId, int count) throws InterruptedException {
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

    private static void awaitRow(Activity activity, int listId, String row) throws InterruptedException {
        for (int i = 0; i < 500 && !rows(activity, listId, 1).contains(row); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(rows(activity, listId, 1).toString(), rows(activity, listId, 1).contains(row));
    }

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
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        assertTrue(AppFactory.instance().goPage(from, "cmp://com.nd.social.im/friend_list"));
        Activity friends = open(shadowOf(from).getNextStartedActivity());
        assertEquals("[Bob, Ann, Boss]", rows(friends, R.id.lvFriends, 3).toString());

        friends.findViewById(R.id.btnFriendRequests).performClick();
        Activity requests = open(shadowOf(friends).getNextStartedActivity());
        awaitRow(requests, R.id.lvRequests, "Eve: Hi");
        shadowOf((ListView) requests.findViewById(R.id.lvRequests)).performItemClick(0);
        awaitRow(requests, R.id.lvRequests, "Eve (accepted)");
        assertTrue(RestServer.get("/v0.1/friends/2001").contains("\"uri\":\"2001\""));
        assertNull(RestServer.get("/v0.1/friendrequests/2001"));

        ((EditText) requests.findViewById(R.id.etFriendAccount)).setText("5005");
        requests.findViewById(R.id.btnAddFriend).performClick();
        for (int i = 0; i < 500 && RestServer.get("/v0.1/friendrequests/5005") == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
        assertEquals("Friend request sent", ShadowToast.getTextOfLatestToast());

        friends.findViewById(R.id.btnFriendSearch).performClick();
        Activity search = open(shadowOf(friends).getNextStartedActivity());
        ((EditText) search.findViewById(R.id.etKeyword)).setText("ann");
        assertEquals("[Ann]", rows(search, R.id.lvResults, 1).toString());
        ((EditText) search.findViewById(R.id.etKeyword)).setText("");
        assertEquals("[]", rows(search, R.id.lvResults, 0).toString());
    }
}
