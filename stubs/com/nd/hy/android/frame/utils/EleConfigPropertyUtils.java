// Stand-in for the e-learning frame's host lookup: the key's property of the component, else the
// property "<component flag>_<key>" of the elearning-configs component.
package com.nd.hy.android.frame.utils;

import android.text.TextUtils;

import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

public final class EleConfigPropertyUtils {
    private EleConfigPropertyUtils() {
    }

    public static String getServerHost(String componentId, String componentFlag, String key) {
        IConfigBean bean = AppFactory.instance().getConfigManager().getServiceBean(componentId);
        String host = bean == null ? null : bean.getProperty(key, null);
        if (TextUtils.isEmpty(host)) {
            IConfigBean configs = AppFactory.instance().getConfigManager().getServiceBean(ElearningConfigs.CONFIGS_COMPONENT);
            host = configs == null ? null : configs.getProperty(componentFlag + "_" + key, null);
        }
        return host;
    }
}
