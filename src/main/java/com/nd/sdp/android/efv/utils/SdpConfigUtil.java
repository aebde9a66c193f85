package com.nd.sdp.android.efv.utils;

import com.nd.sdp.android.efv.EFullscreenVideoComponent;
import com.nd.sdp.android.efv.service.EfvUrl;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.IConfigManager;

/**
 * Reads the full-screen video component's settings.
 */
public final class SdpConfigUtil {

    public static final String KEY_RESOURCE_GATEWAY = "elFullscreenVideo_resourceGateway";

    private SdpConfigUtil() {
    }

    /** Takes the resource gateway into EfvUrl, once the app's settings are there. */
    public static void initUrl() {
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if (configManager == null) {
            return;
        }
        EfvUrl.INSTANCE.setResourceUrl(configManager.getServiceBean(EFullscreenVideoComponent.COMPONENT_ID)
                .getProperty(KEY_RESOURCE_GATEWAY, ""));
        EfvUrl.INSTANCE.setHasInit();
    }
}
