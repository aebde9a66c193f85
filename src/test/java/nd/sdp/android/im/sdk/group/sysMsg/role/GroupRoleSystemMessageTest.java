/*
 * Sends a group role-change system notification through NotifyServiceBinder and checks what
 * MyGroups reports to its observers. A local REST server serves the group and role records. The
 * first test stores group 14 locally beforehand. It expects onAddGroup to report the group with
 * role 2, then a member role change, and the notice saved as one message in the group's
 * conversation. The second test never stores group 15 and expects only the member role change.
 * Each test signs in by SMS before it runs and signs out after, clearing the IM manager both
 * times.
 */
package nd.sdp.android.im.sdk.group.sysMsg.role;

import com.nd.module_im.ImTestSupport;
import com.nd.sdp.im.imcore.connect.NotifyServiceBinder;
import com.nd.sdp.im.transportlayer.aidl.outstream.SDPArriveMessage;
import com.nd.smartcan.accountclient.UCManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.IGroupChangedObserver;
import nd.sdp.android.im.sdk.group.IGroupMemberChangedObserver;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;
import standin.RestServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class GroupRoleSystemMessageTest {
    /**
     * Each observer callback appends one line here. The assertions compare the whole list as text,
     * so the order of arrival matters. A copy-on-write list can be appended to on one thread and
     * read on another without extra locking.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();

    /**
     * Only onAddGroup records anything, as the group id and its role id. Every other callback is
     * left empty.
     */
    private final IGroupChangedObserver groupObserver = new IGroupChangedObserver() {
        public void onGroupListInit() {
        }

        public void onGroupInitFailed(Throwable e) {
        }

        public void onAddGroup(Group group) {
            events.add("group " + group.getGid() + " role " + group.getRoleID());
        }

        public void onGroupInfoChanged(Group group) {
        }

        public void onGroupLevelChanged(Group group) {
        }

        public void onGroupRemoved(long gid) {
        }
    };

    /**
     * Only onGroupMemberRoleChange records anything: the first member uri and the role's name.
     */
    private final IGroupMemberChangedObserver memberObserver = new IGroupMemberChangedObserver() {
        public void onAddGroupMember(long gid, List<GroupMember> members) {
        }

        public void onGroupMemberQuit(long gid, String uri) {
        }

        public void onRemoveGroupMember(long gid, List<String> uris) {
        }

        public void onGroupRoleHierarchyChange(long gid, List<RoleInfo> roles) {
        }

        public void onGroupMemberRoleChange(long gid, List<String> uris, RoleInfo role) {
            events.add("member " + uris.get(0) + " role " + role.getName());
        }
    };

    @BeforeClass
    public static void startServer() {
        // Started once for the class. The recorded paths are emptied before each test instead.
        RestServer.start();
    }

    @Before
    public void signIn() {
        // Emptying the server first means a path put by one test cannot answer a request in the
        // next.
        RestServer.clear();
        ImTestSupport.smsSignIn();
        MyGroups.getInstance().addGroupChangedObserver(groupObserver);
        // The IM SDK exists once a user is signed in (the IM component starts it at login).
        _IMManager.instance.clear();
    }

    @After
    public void signOut() {
        // MyGroups is a shared instance, so the observer must be removed here. Otherwise later
        // tests would keep calling into this finished test object.
        MyGroups.getInstance().removeGroupChangedObserver(groupObserver);
        _IMManager.instance.clear();
        UCManager.getInstance().logoutForce();
    }

    @Test
    public void aRoleChangeOfTheUserGivesTheLocalGroupTheNewRoleAndTellsTheObservers() throws Exception {
        // The signed-in user's id as text. It is both the member listed in the notification and
        // the uri the member observer is expected to report.
        String me = String.valueOf(UCManager.getInstance().getCurrentUserId());
        RestServer.put("/v0.2/groups/14", "{\"gid\":14,\"gname\":\"Council\",\"convid\":\"grp-14\"}");
        RestServer.put("/v0.2/groups/14/roles/2", "{\"role_id\":2,\"name\":\"Admin\"}");
        // The group is fetched and stored before the member observer is added and before events is
        // cleared. This keeps the fetch's own callbacks out of the recorded list.
        MyGroups.getInstance().getMyGroupFromNetAndSaveLocal(14);
        MyGroups.getInstance().addGroupMemberChangedObserver(memberObserver);
        events.clear();
        String body = "{\"command\":\"GRP_MB_ROLE_CHANGED\",\"content\":{\"gid\":14,\"role_id\":2,\"members\":[\"" + me + "\"]}}";

        // The first argument, "grp-14", matches the convid served for group 14. The last assertion
        // counts messages in that conversation.
        new NotifyServiceBinder().onOneMessageArrived(new SDPArriveMessage("grp-14", 1, "im-system", "ntf/json", body, 1000));
        // Polls at most 1500 times with a 10 ms sleep, about 15 seconds in all. Each pass runs the
        // main-looper tasks that are due, so posted callbacks get delivered. The loop stops as
        // soon as both events are in.
        for (int i = 0; i < 1500 && events.size() < 2; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // The observer is removed before the assertions, so a failing assertion cannot leave it
        // registered.
        MyGroups.getInstance().removeGroupMemberChangedObserver(memberObserver);

        // The group line must come before the member line.
        assertEquals("[group 14 role 2, member " + me + " role Admin]", events.toString());
        assertEquals(2, MyGroups.getInstance().getLocalGroupByGid(14).getRoleID());
        assertEquals(1, _IMManager.instance.getConversation("grp-14").getMessages().size());
    }

    @Test
    public void aRoleChangeInAGroupNotKeptLocallyStillTellsTheMemberObservers() throws Exception {
        String me = String.valueOf(UCManager.getInstance().getCurrentUserId());
        // Only the role is served. Group 15 is never fetched or stored locally.
        RestServer.put("/v0.2/groups/15/roles/2", "{\"role_id\":2,\"name\":\"Admin\"}");
        MyGroups.getInstance().addGroupMemberChangedObserver(memberObserver);
        events.clear();
        String body = "{\"command\":\"GRP_MB_ROLE_CHANGED\",\"content\":{\"gid\":15,\"role_id\":2,\"members\":[\"" + me + "\"]}}";

        new NotifyServiceBinder().onOneMessageArrived(new SDPArriveMessage("grp-15", 1, "im-system", "ntf/json", body, 1000));
        // Waits up to 500 passes, about 5 seconds, and stops at the first recorded event.
        for (int i = 0; i < 500 && events.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        MyGroups.getInstance().removeGroupMemberChangedObserver(memberObserver);

        // No group line is expected, because group 15 is not kept locally.
        assertEquals("[member " + me + " role Admin]", events.toString());
    }
}
