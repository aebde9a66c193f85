package com.nd.sdp.android.centralsdk;

import com.nd.sdp.android.centralsdk.dao.IConfigCentralResultListener;
import com.nd.sdp.android.centralsdk.model.ConfigFormatCode;
import com.nd.sdp.android.centralsdk.model.ConfigResponse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ConfigCentralTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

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
        List<ConfigResponse> answer = request.getConfigListByBizType(ids(1), "biz-a", false);
        assertEquals("true", answer.get(0).getProperties().get("assessment_viable"));

        RestServer.put("/v0.1/configs", "[{\"component_id\":\"com.nd.sdp.component:c0\",\"properties\":{\"assessment_viable\":\"false\"}}]");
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
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList("No more than 10 component ids can be queried"), errors);
        assertNull(ConfigCentralManager.instance().getConfigCentral().getConfigListByOrgId(new ArrayList<ConfigFormatCode>(), "42", true));
    }
}
