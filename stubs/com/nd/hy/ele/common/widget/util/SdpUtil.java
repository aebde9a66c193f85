// Stand-in for the e-learning common widgets' app helper: the app's id from the app settings.
package com.nd.hy.ele.common.widget.util;

import com.nd.smartcan.appfactory.AppFactory;

public final class SdpUtil {
    private SdpUtil() {
    }

    public static String getAppId() {
        return AppFactory.instance().getEnvironment("appid", "");
    }
}
