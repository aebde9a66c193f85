/*
 * Checks the config-central request object against a local REST server that answers
 * "/v0.1/configs". Settings fetched for a list of component ids come from the server, and the same
 * ids and biz type are answered from a cache unless the refresh flag is true. A query with more
 * than ten ids is refused through the listener. The user portrait from a registered key-value
 * provider is copied into each query's filters. The static portrait field is shared between that
 * provider and the tests, and it is cleared after every test.
 */
package com.nd.sdp.android.centralsdk;

import com.nd.sdp.android.centralsdk.dao.IConfigCentralResultListener;
import com.nd.sdp.android.centralsdk.model.ConfigFormatCode;
import com.nd.sdp.android.centralsdk.model.ConfigResponse;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ConfigCentralTest {

    /** What the user-portrait provider (a host of the app factory) holds for the signed-in user. */
    private static String portrait;

    @BeforeClass
    public static void startServer() {
        // Runs once per class. Every request path used below is answered with whatever
        // RestServer.put last registered for it.
        RestServer.start();
    }

    @After
    public void forgetPortrait() {
        // The provider stays registered across tests, so clearing the field makes it return null
        // again and keeps one test's portrait out of the next.
        portrait = null;
    }

    /**
     * Registers the provider only the first time. Later calls just change the static field, which
     * the anonymous provider reads on every getString call.
     */
    private static void providePortrait(String json) {
        portrait = json;
        // Touches the Robolectric application before the data center is used. The returned value
        // is not kept.
        RuntimeEnvironment.getApplication();
        // If a provider under this name is already in the data center, no second one is added.
        if (AppFactory.instance().getDataCenter().getKvProvider("com.apf.user.portrait.provider") != null) {
            return;
        }
        AppFactory.instance().getDataCenter().addKvDataProvider(new IKvDataProvider() {
            @Override
            public String getProviderName() {
                return "com.apf.user.portrait.provider";
            }

            @Override
            public List<String> getProviderFilter() {
                return null;
            }

            @Override
            public void upDate(Map<String, String> data) {
            }

            @Override
            public void upDate(String key, String value) {
            }

            @Override
            public String getString(String key) {
                // Only the key "user_protrait", spelled as the code has it, is answered with the
                // current portrait. Every other key gets null.
                return "user_protrait".equals(key) ? portrait : null;
            }

            @Override
            public Integer getInt(String key) {
                return null;
            }

            @Override
            public Long getLong(String key) {
                return null;
            }

            @Override
            public Float getFloat(String key) {
                return null;
            }
        });
    }

    /**
     * Builds a fresh list on each call, so filters written into one query's ids do not appear in
     * another. For example, ids(11) gives c0 through c10, which is eleven ids, one more than the
     * limit tested below.
     */
    private static List<ConfigFormatCode> ids(int count) {
        List<ConfigFormatCode> ids = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ids.add(new ConfigFormatCode("com.nd.sdp.component:c" + i));
        }
        return ids;
    }

    @Test
    public void componentSettingsComeFromTheServerAndThenFromTheCache() throws Exception {
        RestServer.put("/v0.1/configs", "[{\"component_id\":\"com.nd.sdp.component:c0\",\"properties\":{\"assessment_viable\":\"true\"}}]");
        IConfigCentralRequest request = ConfigCentralManager.instance().getConfigCentral();
        // A false third argument lets a cached answer be reused, while true goes back to the
        // server, as the two checks below show.
        List<ConfigResponse> answer = request.getConfigListByBizType(ids(1), "biz-a", false);
        assertEquals("true", answer.get(0).getProperties().get("assessment_viable"));

        RestServer.put("/v0.1/configs", "[{\"component_id\":\"com.nd.sdp.component:c0\",\"properties\":{\"assessment_viable\":\"false\"}}]");
        // The server now answers "false", but with the flag false the first answer for the same
        // ids and biz type is still returned. Only the call with true sees the new value.
        assertEquals("true", request.getConfigListByBizType(ids(1), "biz-a", false).get(0).getProperties().get("assessment_viable"));
        assertEquals("false", request.getConfigListByBizType(ids(1), "biz-a", true).get(0).getProperties().get("assessment_viable"));
    }

    @Test
    public void moreThanTenComponentsAreRefused() throws Exception {
        final List<String> errors = new ArrayList<>();
        ConfigCentralManager.instance().getConfigCentral().getConfigListByOrgId(new IConfigCentralResultListener() {
            @Override
            public void onSuccess(List<ConfigResponse> list) {
                errors.add("answered");
            }

            @Override
            public void onError(String msg) {
                errors.add(msg);
            }
        }, ids(11), "42", true);
        // The error reaches the listener through the main looper, so it must be idled before the
        // list is checked.
        ShadowLooper.idleMainLooper();
        // Exactly one entry is expected: the refusal message. onSuccess must not have run.
        assertEquals(Collections.singletonList("No more than 10 component ids can be queried"), errors);
        // The synchronous overload returns null for an empty id list.
        assertNull(ConfigCentralManager.instance().getConfigCentral().getConfigListByOrgId(new ArrayList<ConfigFormatCode>(), "42", true));
    }

    @Test
    public void theQueryCarriesTheUserPortraitAsFilter() throws Exception {
        // Sets a portrait with two keys, grade and role, before the query runs.
        providePortrait("{\"grade\":\"3\",\"role\":\"teacher\"}");
        RestServer.put("/v0.1/configs", "[{\"component_id\":\"com.nd.sdp.component:c0\",\"properties\":{\"ele_menu\":\"search\"}}]");
        List<ConfigFormatCode> query = ids(1);
        List<ConfigResponse> answer = ConfigCentralManager.instance().getConfigCentral()
                .getConfigListByBizType(query, "biz-filter", true);
        assertEquals("search", answer.get(0).getProperties().get("ele_menu"));
        // The call writes the portrait's keys into the filters of the ConfigFormatCode objects
        // passed in, so the caller's own list shows them afterwards.
        assertEquals("3", query.get(0).getFilters().get("grade"));
        assertEquals("teacher", query.get(0).getFilters().get("role"));
    }
}
