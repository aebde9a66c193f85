/*
 * Creates the Retrofit ClientApi on the first request and returns that same instance afterwards.
 * The endpoint is the echannelgateway_host property of the component's service settings, and it is
 * read only once, when the API is created.
 */
package com.nd.hy.ele.android.search.request;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

import retrofit.RestAdapter;
import retrofit.converter.JacksonConverter;

/**
 * Builds the search API against the channel gateway that the ele-search component's settings name.
 */
public class EleSearchServiceManager {
    public static final String COMPONENT_ID = "com.nd.sdp.component.elsearch.ele-search";
    private static final String KEY_CHANNEL_GATEWAY_HOST = "echannelgateway_host";

    private ClientApi mClientApi;

    public ClientApi getClientApi() {
        if (mClientApi == null) {
            // The mapper ignores unknown JSON keys as well as the models' annotations, so new
            // server fields don't make parsing fail.
            ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            mClientApi = new RestAdapter.Builder()
                    .setEndpoint(getHost())
                    .setConverter(new JacksonConverter(mapper))
                    .build()
                    .create(ClientApi.class);
        }
        return mClientApi;
    }

    private String getHost() {
        // A component without service settings gives a null bean, which is checked here before it
        // is used.
        IConfigBean bean = AppFactory.instance().getConfigManager().getServiceBean(COMPONENT_ID);
        return bean == null ? "" : bean.getProperty(KEY_CHANNEL_GATEWAY_HOST, "");
    }
}
