/*
 * Checks that group data is reachable through AppFactory's data center by key-value provider name.
 * GroupConvInfoDataProvider gives a group's conversation and GroupSessionDataProvider gives its
 * file session, both as JSON keyed by the group id as a string. RestServer serves the group and
 * the session. Each test logs out and clears the server afterwards, so registered paths do not
 * carry over.
 */
package nd.sdp.android.im.sdk.group.dataProvider;

import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.LoginCallback;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.RestServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class GroupDataProviderTest {
    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @After
    public void signOut() {
        UCManager.getInstance().logoutForce();
        RestServer.clear();
    }

    /**
     * Looks up a key-value provider by name in AppFactory's data center; callers pass each
     * provider class's ProviderName constant.
     */
    private static IKvDataProvider provider(String name) {
        return AppFactory.instance().getIApfData().getDataCenter().getKvProvider(name);
    }

    @Test
    public void otherComponentsGetAGroupsConversationAndFileSessionFromTheImProviders() throws Exception {
        // A failed SMS login throws an AssertionError from the callback.
        UCManager.getInstance().smsLogin("13800000041", "1234", null, new LoginCallback() {
            public void onSuccess(CurrentUser user) {
            }

            public void onFailed(AccountException e) {
                throw new AssertionError(e);
            }

            public void onCanceled() {
            }
        });
        // The group's convid "grp-41" is what the conversation provider must return.
        RestServer.put("/v0.2/groups/41", "{\"gid\":41,\"gname\":\"Readers\",\"convid\":\"grp-41\"}");
        // The session body is what the session provider must hand on.
        RestServer.put("/v0.2/groups/41/sessions/content", "{\"session\":\"s-41\",\"path\":\"/groups/41\"}");

        // The provider answers with JSON text; the server's convid comes back under the key
        // conv_id.
        JSONObject conversation = new JSONObject(provider(GroupConvInfoDataProvider.ProviderName).getString("41"));
        assertEquals("grp-41", conversation.getString("conv_id"));
        JSONObject session = new JSONObject(provider(GroupSessionDataProvider.ProviderName).getString("41"));
        assertEquals("s-41", session.getString("session"));
        // Group 42 has nothing on the server, so the provider answers with an empty string instead
        // of JSON.
        assertEquals("", provider(GroupConvInfoDataProvider.ProviderName).getString("42"));
    }
}
