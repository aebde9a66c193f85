// Stand-in for the live SDK's server settings: the live component's service addresses, read from its
// properties (G_app_service, com.nd.sdp.component.videolive); picking users through the contact picker page.
package com.nd.sdp.live.core.base.model;

import android.net.Uri;

import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

public enum SmartLiveSDPManager {
    instance;

    private static final String CONTACT_PICKER = "cmp://com.nd.social.im/contact_choose";

    public static final String COMPONENT_ID = "com.nd.sdp.component.videolive";

    /** The live broadcast service address (VIDEO_LIVE_SER_URL), or null when not configured. */
    public static String getLiveServerUrl() {
        return getProperty("VIDEO_LIVE_SER_URL");
    }

    public static String getProperty(String key) {
        IConfigBean config = AppFactory.instance().getConfigManager().getServiceBean(COMPONENT_ID);
        return config == null ? null : config.getProperty(key, null);
    }

    /** Opens the contact picker for count users (at least min); the pick comes back to the listener's activity. */
    public void queryUser(String title, int min, int count, ICallBackListener listener) {
        AppFactory.instance().goPageForResult(new PageUri(CONTACT_PICKER + "?title=" + Uri.encode(title)
                + "&min=" + min + "&max=" + count), listener);
    }
}
