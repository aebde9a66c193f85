package nd.sdp.android.im.sdk.group.dataProvider;

import com.nd.sdp.im.transportlayer.TransportLayerFactory;
import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.LoginCallback;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.sdk.group.MyGroups;
import standin.RestServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class GroupDataProviderTest {
    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    /** Logging out stops the IM transport the login started. */
    @After
    public void signOut() throws InterruptedException {
        AppFactory.instance().notifyLogout(new MapScriptable<String, Object>());
        UCManager.getInstance().logoutForce();
        RestServer.clear();
        for (int i = 0; i < 1000 && TransportLayerFactory.getInstance().getTransportManager().getConnectionStatus()
                != IMConnectionLayerStatus.Disconnected; i++) {
            Thread.sleep(10);
        }
    }

    private static IKvDataProvider provider(String name) {
        return AppFactory.instance().getIApfData().getDataCenter().getKvProvider(name);
    }

    @Test
    public void otherComponentsGetASyncedGroupsConversationAndTheUsersRoleFromTheImProviders() throws Exception {
        UCManager.getInstance().smsLogin("13800000000", "1234", null, new LoginCallback() {
            public void onSuccess(CurrentUser user) {
            }

            public void onFailed(AccountException e) {
                throw new AssertionError(e);
            }

            public void onCanceled() {
            }
        });
        String me = GroupCore.getCurrentUri();
        RestServer.put("/v0.2/users/" + me + "/group_rev", "{\"rev\":1}");
        RestServer.put("/v0.2/users/" + me + "/group_list",
                "[{\"group_info\":{\"gid\":41,\"gname\":\"Readers\",\"convid\":\"grp-41\"},\"member_role_id\":2}]");
        RestServer.put("/v0.2/groups/41/roles/2", "{\"role_id\":2,\"name\":\"Editor\"}");
        AppFactory.instance().notifyLogin(new MapScriptable<String, Object>());
        for (int i = 0; i < 1000 && MyGroups.getInstance().getLocalGroupByGid(41) == null; i++) {
            Thread.sleep(10);
        }

        JSONObject conversation = new JSONObject(provider(GroupConvInfoDataProvider.ProviderName).getString("41"));
        assertEquals("grp-41", conversation.getString("conv_id"));
        JSONObject role = new JSONObject(provider(GroupRoleDataProvider.ProviderName).getString("41"));
        assertEquals("Editor", role.getString("name"));
        assertEquals("", provider(GroupConvInfoDataProvider.ProviderName).getString("42"));
    }
}
