/*
 * Keeps one shared Retrofit client for the certificate API, built for the host named in the
 * component's settings. getClientApi rereads the host on every call and rebuilds the client when
 * the host differs from the one it was built for.
 */
package com.nd.hy.elearnig.certificate.sdk.request;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

import retrofit.RestAdapter;
import retrofit.converter.JacksonConverter;

/**
 * Builds the certificate API against the host that the ele-certificate component's settings name.
 */
public class CertificateServiceManager {
    public static final String COMPONENT_ID = "com.nd.sdp.component.ele-certificate";
    private static final String KEY_HOST = "ele-certificate_host";

    private static ClientApi sClientApi;
    private static String sHost;

    public static synchronized ClientApi getClientApi() {
        String host = getHost();
        // The method is synchronized on the class, so two threads never build a client at the same
        // time.
        if (sClientApi == null || !host.equals(sHost)) {
            // Unknown JSON keys are skipped at the converter too, on top of the models' own
            // annotations.
            ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            sClientApi = new RestAdapter.Builder()
                    .setEndpoint(host)
                    .setConverter(new JacksonConverter(mapper))
                    .build()
                    .create(ClientApi.class);
            sHost = host;
        }
        return sClientApi;
    }

    public static String getHost() {
        IConfigBean bean = AppFactory.instance().getConfigManager().getServiceBean(COMPONENT_ID);
        return bean == null ? "" : bean.getProperty(KEY_HOST, "");
    }
}
