/*
 * Holds service endpoints read once from app configuration in a single process-wide instance.
 * instanceAndInit must run before any getter; each getter calls check, which throws
 * IllegalStateException while no instance exists. Only the first instanceAndInit call takes
 * effect, so later configuration beans are ignored.
 */
package com.nd.sdp.android.appraise.utils;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

public class Environment {
    private static Environment sEnvironment = null;

    public static String getApiUrl() {
        check();
        return sEnvironment.mApiUrl;
    }

    public static String getCsUrl() {
        check();
        return sEnvironment.mCsUrl;
    }

    public static String getCsServiceName() {
        check();
        return sEnvironment.mCsServiceName;
    }

    public static String getGatewayUrl() {
        check();
        return sEnvironment.mGatewayUrl;
    }

    public static String getCsConvertUrl() {
        check();
        return sEnvironment.mCsConvertUrl;
    }

    public Environment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private String mApiUrl;
    private String mCsUrl;
    private String mCsServiceName;
    private String mGatewayUrl;
    private String mCsConvertUrl;



    /**
     * API and gateway URLs fall back to built-in defaults and the CS URL and service name to empty
     * strings; the convert URL is fixed and not read from configuration.
     */
    public static void instanceAndInit(IConfigBean configBean){
        if (sEnvironment == null) {
            sEnvironment = new Environment();
            sEnvironment.mApiUrl = configBean.getProperty("API_URL", "https://assessment-api.example");
            sEnvironment.mGatewayUrl = configBean.getProperty("GATEWAY_API_URL", "https://assessment-gateway.example");
            sEnvironment.mCsUrl = configBean.getProperty("CS_URL", "");
            sEnvironment.mCsServiceName = configBean.getProperty("CS_SERVICE_NAME", "");
            sEnvironment.mCsConvertUrl = "http://cs-convertor.example/";
        }
    }

    private static void check() {
        if (sEnvironment == null) {
            throw new IllegalStateException("Environment should been initialized at first!");
        }
    }
}
