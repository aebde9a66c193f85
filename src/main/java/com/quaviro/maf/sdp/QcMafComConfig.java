/*
 * Holds three settings read from this component's config bean as a single enum instance, loaded
 * lazily. getsServerUrl loads them while the url is empty, and getsDatabaseExecuteLimitMillis
 * loads them while the limit is negative. issDebug never triggers a load, so it reads false until
 * one of the other getters has run.
 */
package com.quaviro.maf.sdp;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.quaviro.maf.QcMafComponent;

public enum QcMafComConfig {

    instance;

    private final String PROPERTY_DEBUG = "qc_android_debug";
    private static final String PROPERTY_SERVER_URL = "qc_default_server_url";
    private final String PROPERTY_DB_EXECUTE_LIMIT_MILLIS = "databaseExecuteLimitMillis";
    private String sServerUrl;
    private boolean sDebug = false;
    /**
     * -1 marks the value as not yet loaded; any negative value triggers initConfig.
     */
    private int sDatabaseExecuteLimitMillis = -1;

    QcMafComConfig() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private void initConfig() {
        // The bean must exist; a null bean makes the next line throw.
        IConfigBean pConfigBean = AppFactory.instance().getConfigManager().getComponentConfigBean(QcMafComponent.COMPONENT_ID);
        sDebug = pConfigBean.getPropertyBool(PROPERTY_DEBUG, false);
        sServerUrl = pConfigBean.getProperty(PROPERTY_SERVER_URL, "https://qc-report-collection.sdp.101.com/v1");
        // All three values are reloaded together, with defaults of false, the built-in url and 500
        // ms.
        sDatabaseExecuteLimitMillis = pConfigBean.getPropertyInt(PROPERTY_DB_EXECUTE_LIMIT_MILLIS, 500);
    }

    public String getsServerUrl() {
        if (TextUtils.isEmpty(sServerUrl)) {
            initConfig();
        }
        return sServerUrl;
    }

    public boolean issDebug() {
        return sDebug;
    }

    public int getsDatabaseExecuteLimitMillis() {
        if (sDatabaseExecuteLimitMillis < 0) {
            initConfig();
        }
        return sDatabaseExecuteLimitMillis;
    }
}
