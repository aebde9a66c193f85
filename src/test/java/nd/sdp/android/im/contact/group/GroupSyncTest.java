/*
 * Checks that a login syncs the user's groups from RestServer into the local model, and that local
 * groups are kept per user. Login goes through UCManager's SMS login. AppFactory.notifyLogin
 * starts the group sync, whose outcome reaches an IGroupChangedObserver that fills the events list
 * the test polls. After each test the observer is removed, logout is sent to AppFactory and
 * UCManager, and the test waits for the IM transport to disconnect, so the next test starts with
 * the connection stopped.
 */
package nd.sdp.android.im.contact.group;

import com.nd.sdp.im.transportlayer.TransportLayerFactory;
import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.LoginCallback;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupCacheManager;
import nd.sdp.android.im.sdk.group.IGroupChangedObserver;
import nd.sdp.android.im.sdk.group.MyGroups;
import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class GroupSyncTest {
    /**
     * Written from whatever thread calls the observer and read by the test thread, hence a
     * copy-on-write list.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();

    /**
     * Only the sync outcome is recorded: "synced" on success, or "failed" followed by the
     * exception; other group events are ignored.
     */
    private final IGroupChangedObserver observer = new IGroupChangedObserver() {
        public void onGroupListInit() {
            events.add("synced");
        }

        public void onGroupInitFailed(Throwable e) {
            events.add("failed " + e);
        }

        public void onAddGroup(Group group) {
        }

        public void onGroupInfoChanged(Group group) {
        }

        public void onGroupLevelChanged(Group group) {
        }

        public void onGroupRemoved(long gid) {
        }
    };

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    /** Logging out stops the process-wide IM transport the login started; other tests find it stopped. */
    @After
    public void signOut() throws InterruptedException {
        MyGroups.getInstance().removeGroupChangedObserver(observer);
        AppFactory.instance().notifyLogout(new MapScriptable<String, Object>());
        UCManager.getInstance().logoutForce();
        // Polls up to 1000 times with 10 ms sleeps, roughly 10 seconds, and then moves on even if
        // the transport is still connected.
        for (int i = 0; i < 1000 && TransportLayerFactory.getInstance().getTransportManager().getConnectionStatus()
                != IMConnectionLayerStatus.Disconnected; i++) {
            Thread.sleep(10);
        }
    }

    /**
     * Signs in by SMS with a fixed code. A login failure throws an AssertionError from the
     * callback.
     */
    private static void signIn(String mobile) {
        UCManager.getInstance().smsLogin(mobile, "1234", null, new LoginCallback() {
            public void onSuccess(CurrentUser user) {
            }

            public void onFailed(AccountException e) {
                throw new AssertionError(e);
            }

            public void onCanceled() {
            }
        });
    }

    @Test
    public void eachUserHasTheirOwnLocalGroups() throws Exception {
        RestServer.clear();
        // Group 31 exists on the server, and only the first user fetches and saves it.
        RestServer.put("/v0.2/groups/31", "{\"gid\":31,\"gname\":\"Private club\"}");
        signIn("13800000001");
        MyGroups.getInstance().getMyGroupFromNetAndSaveLocal(31);
        // Logs the first user out before the second one signs in with a different number.
        UCManager.getInstance().logoutForce();

        signIn("13800000002");
        // The second user must not see group 31, even though the first user saved it locally.
        assertNull(MyGroups.getInstance().getLocalGroupByGid(31));
    }

    @Test
    public void loggingInSyncsTheUsersGroupsIntoTheLocalModel() throws Exception {
        RestServer.clear();
        signIn("13800000000");
        // The current user's URI builds the per-user paths registered below.
        String me = GroupCore.getCurrentUri();
        // The server's group revision is 5, the value the local revision must reach after the
        // sync.
        RestServer.put("/v0.2/users/" + me + "/group_rev", "{\"rev\":5}");
        // Group 21 comes with role 1, while group 22 comes with no role. Group 22's role must
        // therefore come from its member path, which answers 3.
        RestServer.put("/v0.2/users/" + me + "/group_list", "[{\"group_info\":{\"gid\":21,\"gname\":\"Team A\",\"convid\":\"grp-21\"},"
                + "\"member_role_id\":1},{\"group_info\":{\"gid\":22,\"gname\":\"Team B\",\"convid\":\"grp-22\"}}]");
        RestServer.put("/v0.2/groups/22/members/" + me, "{\"uri\":\"" + me + "\",\"role_id\":3}");
        GroupOperator operator = GroupFactory.getGroupOperator(RuntimeEnvironment.getApplication(), me);
        // Sets the local revision to -1, below the server's 5.
        operator.saveGroupSynRev(-1);
        // Group 23 exists only locally and is missing from the server list; after the sync it must
        // be gone.
        operator.dbSaveGroup(new Group(23, "Left long ago"));
        MyGroups.getInstance().addGroupChangedObserver(observer);

        // Starts the sync. The loop below polls up to 1000 times at 10 ms for the first event.
        AppFactory.instance().notifyLogin(new MapScriptable<String, Object>());
        for (int i = 0; i < 1000 && events.isEmpty(); i++) {
            Thread.sleep(10);
        }

        // Exactly one event, and it is a success.
        assertEquals("[synced]", events.toString());
        assertEquals("Team A", MyGroups.getInstance().getLocalGroupByGid(21).getGroupName());
        assertEquals(1, MyGroups.getInstance().getLocalGroupByGid(21).getRoleID());
        assertEquals(3, MyGroups.getInstance().getLocalGroupByGid(22).getRoleID());
        assertNull(MyGroups.getInstance().getLocalGroupByGid(23));
        // The convid from the server list maps back to its gid in the cache.
        assertEquals(22, GroupCacheManager.getInstance().getGidByConversationId("grp-22"));
        // After the sync the local revision equals the server's 5.
        assertEquals(5, operator.getGroupSynRevLocal());
    }
}
