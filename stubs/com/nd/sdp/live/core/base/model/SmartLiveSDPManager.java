// Stand-in for the live SDK's server settings: the live component's service addresses, read from its
// properties (G_app_service, com.nd.sdp.component.videolive).
package com.nd.sdp.live.core.base.model;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

public final class SmartLiveSDPManager {
    public static final String COMPONENT_ID = "com.nd.sdp.component.videolive";

    private SmartLiveSDPManager() {
    }

    /** The live broadcast service address (VIDEO_LIVE_SER_URL), or null when not configured. */
    public static String getLiveServerUrl() {
        return getProperty("VIDEO_LIVE_SER_URL");
    }

    public static String getProperty(String key) {
        IConfigBean config = AppFactory.instance().getConfigManager().getServiceBean(COMPONENT_ID);
        return config == null ? null : config.getProperty(key, null);
    }
}
