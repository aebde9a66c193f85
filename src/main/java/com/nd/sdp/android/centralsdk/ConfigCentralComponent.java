package com.nd.sdp.android.centralsdk;

import com.nd.smartcan.appfactory.component.ComponentBase;

/**
 * 配置中心组件 (com.nd.sdp.component.configure): its property configuration_center_host names the
 * config-centre server that CentralCacheDao asks.
 */
public class ConfigCentralComponent extends ComponentBase {

    public static final String COMPONENT_ID = "com.nd.sdp.component.configure";
    public static final String KEY_HOST = "configuration_center_host";
}
