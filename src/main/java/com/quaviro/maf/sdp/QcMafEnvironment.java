/*
 * Resolves the quality-monitoring server host, preferring the qc_maf_server property from the
 * reportsdk component's service config over the default URL kept in QcMafComConfig.
 */
package com.quaviro.maf.sdp;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.quaviro.maf.QcMafComponent;

/**
 * The quality-monitoring server of the reportsdk component (qc_maf_server).
 */
public class QcMafEnvironment {
    public static String getQcMafServerHost() {
        IConfigBean config = AppFactory.instance().getConfigManager().getServiceBean(QcMafComponent.COMPONENT_ID);
        // With no config bean, or no such property in it, the same default is returned.
        return config == null ? QcMafComConfig.instance.getsServerUrl() : config.getProperty("qc_maf_server", QcMafComConfig.instance.getsServerUrl());
    }
}
