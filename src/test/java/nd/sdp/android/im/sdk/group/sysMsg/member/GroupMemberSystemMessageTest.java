/*
 * Checks that group member system messages arriving through NotifyServiceBinder update the local
 * group model and reach the observers. A member-added message saves the new member, fetched from
 * RestServer, and tells IGroupMemberChangedObserver. An exit notice removes the group locally and
 * tells IGroupChangedObserver. Both observers write to one event list that awaitEvent polls. Setup
 * clears the server, signs in and adds the observers. Teardown removes them, clears the IM manager
 * and logs out.
 */
package nd.sdp.android.im.sdk.group.sysMsg.member;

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
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class GroupMemberSystemMessageTest {
    /**
     * Shared by both observers and written off the test thread, hence a copy-on-write list.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();

    /**
     * Records adds, quits and removals as short strings; role changes are ignored.
     */
    private final IGroupMemberChangedObserver memberObserver = new IGroupMemberChangedObserver() {
        public void onAddGroupMember(long gid, List<GroupMember> members) {
            // Only the first added member's nick name is written, for example "added 11 Amy".
            events.add("added " + gid + " " + members.get(0).getNickName());
        }

        public void onGroupMemberQuit(long gid, String uri) {
            events.add("quit " + gid + " " + uri);
        }

        public void onRemoveGroupMember(long gid, List<String> uris) {
            events.add("removed " + gid + " " + uris);
        }

        public void onGroupRoleHierarchyChange(long gid, List<RoleInfo> roles) {
        }

        public void onGroupMemberRoleChange(long gid, List<String> uris, RoleInfo role) {
        }
    };

    /**
     * Only group removals are recorded.
     */
    private final IGroupChangedObserver groupObserver = new IGroupChangedObserver() {
        public void onGroupListInit() {
        }

        public void onGroupInitFailed(Throwable e) {
        }

        public void onAddGroup(Group group) {
        }

        public void onGroupInfoChanged(Group group) {
        }

        public void onGroupLevelChanged(Group group) {
        }

        public void onGroupRemoved(long gid) {
            events.add("group removed " + gid);
        }
    };

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @Before
    public void signIn() {
        RestServer.clear();
        ImTestSupport.smsSignIn();
        MyGroups.getInstance().addGroupMemberChangedObserver(memberObserver);
        MyGroups.getInstance().addGroupChangedObserver(groupObserver);
        // The IM SDK exists once a user is signed in (the IM component starts it at login).
        _IMManager.instance.clear();
    }

    @After
    public void signOut() {
        MyGroups.getInstance().removeGroupMemberChangedObserver(memberObserver);
        MyGroups.getInstance().removeGroupChangedObserver(groupObserver);
        _IMManager.instance.clear();
        UCManager.getInstance().logoutForce();
    }

    /**
     * Wraps a body as an arriving message from "im-system" of type "ntf/json" on the given
     * conversation. The other fields are the same in every call.
     */
    private static void arrive(String conversationId, String body) {
        new NotifyServiceBinder().onOneMessageArrived(
                new SDPArriveMessage(conversationId, 1, "im-system", "ntf/json", body, 1000));
    }

    private void awaitEvent(String event) throws InterruptedException {
        // Polls up to 1500 times at 10 ms, idling the main looper each time, until the exact event
        // string appears.
        for (int i = 0; i < 1500 && !events.contains(event); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // On timeout the expected string is compared with the whole list, so the failure message
        // shows what did arrive. On success the event is compared with itself.
        assertEquals(event, events.contains(event) ? event : events.toString());
    }

    @Test
    public void aMemberAddedMessageKeepsTheNewMemberAndTellsTheObservers() throws Exception {
        // Group 11 and member 3001 are registered so the lookups made after the message can be
        // answered.
        RestServer.put("/v0.2/groups/11", "{\"gid\":11,\"gname\":\"Choir\",\"convid\":\"grp-11\"}");
        RestServer.put("/v0.2/groups/11/members/3001", "{\"uri\":\"3001\",\"nick_name\":\"Amy\",\"role_id\":3}");

        // The message names member "3001" only by uri; the nick name Amy has to come from the
        // member path.
        arrive("grp-11", "{\"command\":\"GRP_MB_ADDED\",\"content\":{\"gid\":11,\"members\":[\"3001\"],\"operator\":\"5001\"}}");

        awaitEvent("added 11 Amy");
        Group group = MyGroups.getInstance().getLocalGroupByGid(11);
        assertEquals("Choir", group.getGroupName());
        assertEquals("Amy", group.getGroupMemberByUid("3001").getNickName());
        // The system message is also stored in conversation "grp-11", as its only message.
        assertEquals(1, _IMManager.instance.getConversation("grp-11").getMessages().size());
    }

    @Test
    public void aNoticeThatTheUserLeftDropsTheGroupLocally() throws Exception {
        RestServer.put("/v0.2/groups/12", "{\"gid\":12,\"gname\":\"Old class\",\"convid\":\"grp-12\"}");
        // Group 12 is saved locally first, so its removal can be seen.
        MyGroups.getInstance().getMyGroupFromNetAndSaveLocal(12);

        // Here the gid arrives as the string "12", not as a number.
        arrive("grp-12", "{\"command\":\"NTF_GRP_MB_EXIT\",\"content\":{\"info\":{\"gid\":\"12\",\"gname\":\"Old class\"}}}");

        awaitEvent("group removed 12");
        // After the removal event the group is gone from the local model.
        assertNull(MyGroups.getInstance().getLocalGroupByGid(12));
    }
}
