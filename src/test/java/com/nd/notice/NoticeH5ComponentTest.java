/*
 * Finds the notice entry's provider among the chat input menu providers and checks what it returns
 * for a group chat and a one-to-one chat. A server config item, GROUP_ENTRANCE_CONFIG, turns the
 * group entrance on or off.
 */
package com.nd.notice;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NoticeH5ComponentTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    private static IKvDataProvider menuProvider() {
        // The application is fetched before the data center is queried; its value is not used.
        RuntimeEnvironment.getApplication();
        List<IKvDataProvider> providers = AppFactory.instance().getDataCenter()
                .queryKvProviderByFilter("com.nd.social.im.GetChatInputMenuItem2");
        for (IKvDataProvider provider : providers) {
            // Several providers answer the same filter, so the notice one is picked by name.
            if ("com.nd.social.notice.GetAgentChatFunction".equals(provider.getProviderName())) {
                return provider;
            }
        }
        throw new AssertionError("notice menu provider not registered");
    }

    /** A group chat's input menu gets the notice entry that opens the received-notice page. */
    @Test
    public void groupChatMenuGetsTheNoticeEntry() throws Exception {
        // Value "1" turns the group entrance on.
        RestServer.put("/v0.2/configs", "{\"items\":[{\"type\":\"GROUP_ENTRANCE_CONFIG\",\"value\":\"1\"}]}");
        // Type "2" with a group contact id asks for the group chat menu.
        JSONArray items = new JSONArray(menuProvider().getString("{\"type\":\"2\",\"contactId\":\"g100\"}"));
        JSONObject item = items.getJSONObject(0);
        assertEquals("com.nd.sdp.component.h5-notice", item.getString("cmpId"));
        // The {gid} placeholder is still in the returned url.
        assertTrue(item.getString("url").endsWith("gid={gid}#!/receivedNotice"));
        // The title is a string resource id, resolved here to "Notice".
        assertEquals("Notice", RuntimeEnvironment.getApplication().getString(item.getInt("title")));
    }

    @Test
    public void entranceIsHiddenByConfigAndForOtherChats() {
        RestServer.put("/v0.2/configs", "{\"items\":[{\"type\":\"GROUP_ENTRANCE_CONFIG\",\"value\":\"0\"}]}");
        IKvDataProvider provider = menuProvider();
        // With the entrance off, the group chat gets an empty string, as does a type "1" chat.
        assertEquals("", provider.getString("{\"type\":\"2\",\"contactId\":\"g100\"}"));
        assertEquals("", provider.getString("{\"type\":\"1\",\"contactId\":\"u1\"}"));
    }
}
