/*
 * Gives one shared EnrollApi whose endpoint comes from the "eenroll_api" property of the enroll
 * component's configuration.
 */
package com.nd.hy.android.enroll.service;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

import retrofit.RestAdapter;

/**
 * The enroll API at the host that the elearn-enroll component's "eenroll_api" property names.
 */
public final class EnrollServiceManager {
    public static final String COMPONENT_ID = "com.nd.sdp.component.elearn-enroll";
    /**
     * Built on first use and then reused for the rest of the process.
     */
    private static EnrollApi sApi;

    private EnrollServiceManager() {
    }

    /**
     * Synchronized so that two threads asking at once cannot build two adapters.
     */
    public static synchronized EnrollApi getApi() {
        if (sApi == null) {
            IConfigBean bean = AppFactory.instance().getConfigManager().getServiceBean(COMPONENT_ID);
            // The endpoint is read only once. A later change to the configuration does not reach
            // the cached API.
            sApi = new RestAdapter.Builder().setEndpoint(bean.getProperty("eenroll_api", ""))
                    .build().create(EnrollApi.class);
        }
        return sApi;
    }
}
