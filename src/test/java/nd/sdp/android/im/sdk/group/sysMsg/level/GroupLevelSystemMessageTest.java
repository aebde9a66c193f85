/*
 * Checks the path of a group level-up system message. A message arriving through
 * NotifyServiceBinder on the group's conversation raises the locally saved group's level, calls
 * IGroupChangedObserver.onGroupLevelChanged and keeps the old level as the last level. The same
 * body handed to SysMsgHandlerRegistry gives a handler whose content reads as a sentence. Before
 * each test the server is cleared, a user signs in and the observer is added. Afterwards the
 * observer is removed, the IM manager is cleared and the user logs out.
 */
package nd.sdp.android.im.sdk.group.sysMsg.level;

import android.support.v4.util.Pair;

import com.nd.module_im.ImTestSupport;
import com.nd.module_im.sysMsg.SysMsgHandlerRegistry;
import com.nd.module_im.sysMsg.SysMsgHandler;
import com.nd.sdp.im.imcore.connect.NotifyServiceBinder;
import com.nd.sdp.im.transportlayer.aidl.outstream.SDPArriveMessage;
import com.nd.smartcan.accountclient.UCManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.IGroupChangedObserver;
import nd.sdp.android.im.sdk.group.MyGroups;
import standin.RestServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class GroupLevelSystemMessageTest {
    /**
     * Written on whatever thread the observer is called from and polled by the test thread, hence
     * a copy-on-write list.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();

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
            // Records the gid and the new level, for example "level 13 3".
            events.add("level " + group.getGid() + " " + group.getLevelID());
        }

        public void onGroupRemoved(long gid) {
        }
    };

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @Before
    public void signIn() {
        RestServer.clear();
        // Signs in before the observer is added and the IM manager cleared.
        ImTestSupport.smsSignIn();
        MyGroups.getInstance().addGroupChangedObserver(groupObserver);
        // The IM SDK exists once a user is signed in (the IM component starts it at login).
        _IMManager.instance.clear();
    }

    @After
    public void signOut() {
        MyGroups.getInstance().removeGroupChangedObserver(groupObserver);
        _IMManager.instance.clear();
        UCManager.getInstance().logoutForce();
    }

    @Test
    public void aLevelUpMessageRaisesTheLocalGroupsLevelAndReadsAsText() throws Exception {
        // Group 13 starts at grade 2 on the server and is saved locally at that grade.
        RestServer.put("/v0.2/groups/13", "{\"gid\":13,\"gname\":\"Choir\",\"convid\":\"grp-13\",\"grade_id\":2}");
        MyGroups.getInstance().getMyGroupFromNetAndSaveLocal(13);
        // GRP_GRADE_UP with grade_id 3 is the level the group must move to; grade_name "Gold" must
        // show up in the text.
        String body = "{\"command\":\"GRP_GRADE_UP\",\"content\":{\"group\":{\"gid\":13,\"gname\":\"Choir\"},"
                + "\"setting\":{\"grade_id\":3,\"grade_num\":3,\"grade_name\":\"Gold\"}}}";

        // Arrives on "grp-13", the convid saved for group 13, from "im-system" with type
        // "ntf/json".
        new NotifyServiceBinder().onOneMessageArrived(new SDPArriveMessage("grp-13", 1, "im-system", "ntf/json", body, 1000));
        // Polls up to 1500 times at 10 ms, roughly 15 seconds, idling the main looper each time so
        // work posted there runs.
        for (int i = 0; i < 1500 && events.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }

        assertEquals("[level 13 3]", events.toString());
        // The last level keeps the earlier grade 2 while the current level becomes 3.
        assertEquals(2, MyGroups.getInstance().getLocalGroupByGid(13).getLastLevelID());
        // A handler is looked up for the same body wrapped as a system message, with the third
        // argument left null.
        SysMsgHandler presenter = SysMsgHandlerRegistry.getInstance().getHandler(
                RuntimeEnvironment.getApplication(), new SystemMessageImpl(body), null);
        // Blocks for the first emitted value; its second part is the displayed text.
        Pair<Boolean, CharSequence> content = presenter.getContentObservable().toBlocking().first();
        assertEquals("Choir went up to level 3 (Gold)", content.second.toString());
    }
}
