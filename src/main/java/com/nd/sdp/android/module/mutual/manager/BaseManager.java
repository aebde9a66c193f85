/*
 * Gives one shared Retrofit BizApi for the channel host read from com.nd.hy.elearning's service
 * settings, and builds it again whenever that host changes.
 */
package com.nd.sdp.android.module.mutual.manager;

import com.nd.sdp.android.module.mutual.MutualComponent;
import com.nd.smartcan.appfactory.AppFactory;

import retrofit.RestAdapter;

/**
 * Gives the e-learning home's server API, at the host its component is configured with.
 */
public class BaseManager {

    public static final String KEY_CHANNEL_HOST = "echannel_host";

    private static BizApi sBizApi;
    private static String sHost;

    public static synchronized BizApi getBizApi() {
        String host = AppFactory.instance().getConfigManager().getServiceBean(MutualComponent.COMPONENT_ID)
                .getProperty(KEY_CHANNEL_HOST, "");
        // The host is read again on each call, so a changed setting takes effect on the next call;
        // synchronized keeps sHost and sBizApi updated together.
        if (sBizApi == null || !host.equals(sHost)) {
            sHost = host;
            sBizApi = new RestAdapter.Builder().setEndpoint(host).build().create(BizApi.class);
        }
        return sBizApi;
    }
}
