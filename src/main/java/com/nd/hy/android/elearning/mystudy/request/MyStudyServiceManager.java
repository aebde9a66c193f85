/*
 * Builds the Retrofit clients for the my-study and task services, creating each on first request
 * and reusing it after. Each client reads its host from the component's service config and trims
 * one trailing slash. It uses a Jackson converter that ignores unknown JSON properties.
 */
package com.nd.hy.android.elearning.mystudy.request;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

import retrofit.RestAdapter;
import retrofit.converter.JacksonConverter;

/**
 * The my-study service client, at the host the ele-my-study component's "emylearn_host" names,
 * and the task service client, at its "task_host".
 */
public final class MyStudyServiceManager {
    public static final String COMPONENT_ID = "com.nd.sdp.component.ele-my-study";
    private static MyStudyClientApi sClientApi;
    private static TaskClientApi sTaskApi;

    private MyStudyServiceManager() {
    }

    public static synchronized MyStudyClientApi getClientApi() {
        if (sClientApi == null) {
            sClientApi = adapter("emylearn_host").create(MyStudyClientApi.class);
        }
        return sClientApi;
    }

    public static synchronized TaskClientApi getTaskApi() {
        if (sTaskApi == null) {
            sTaskApi = adapter("task_host").create(TaskClientApi.class);
        }
        return sTaskApi;
    }

    private static RestAdapter adapter(String hostKey) {
        // With no config bean for the component, or no value under the key, the host falls back to
        // the empty string.
        IConfigBean bean = AppFactory.instance().getConfigManager().getServiceBean(COMPONENT_ID);
        String host = bean == null ? "" : bean.getProperty(hostKey, "");
        // Only one trailing slash is removed, so "host/" becomes "host". The interface paths,
        // which all start with "/", then join without a double slash.
        if (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        return new RestAdapter.Builder()
                .setEndpoint(host)
                .setConverter(new JacksonConverter(new ObjectMapper()
                        .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)))
                .build();
    }
}
