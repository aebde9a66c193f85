package com.nd.hy.android.elearning.mystudy.request;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

import retrofit.RestAdapter;
import retrofit.converter.JacksonConverter;

/**
 * The my-study service client, at the host the ele-my-study component's "emylearn_host" names.
 */
public final class MyStudyServiceManager {
    public static final String COMPONENT_ID = "com.nd.sdp.component.ele-my-study";
    private static MyStudyClientApi sClientApi;

    private MyStudyServiceManager() {
    }

    public static synchronized MyStudyClientApi getClientApi() {
        if (sClientApi == null) {
            IConfigBean bean = AppFactory.instance().getConfigManager().getServiceBean(COMPONENT_ID);
            sClientApi = new RestAdapter.Builder()
                    .setEndpoint(bean == null ? "" : bean.getProperty("emylearn_host", ""))
                    .setConverter(new JacksonConverter(new ObjectMapper()
                            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)))
                    .build()
                    .create(MyStudyClientApi.class);
        }
        return sClientApi;
    }
}
