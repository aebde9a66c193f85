/*
 * Hands out one shared config-centre request object, made on first use, so every caller gets the
 * same instance.
 */
package com.nd.sdp.android.centralsdk;

/**
 * 配置中心入口: hands out the one config-centre request object of the app.
 */
public final class ConfigCentralManager {

    private static final ConfigCentralManager INSTANCE = new ConfigCentralManager();

    private IConfigCentralRequest mConfigCentral;

    private ConfigCentralManager() {
    }

    public static ConfigCentralManager instance() {
        return INSTANCE;
    }

    /**
     * Synchronized so that two threads asking at the same time cannot each create their own
     * ConfigCentralImp.
     */
    public synchronized IConfigCentralRequest getConfigCentral() {
        if (mConfigCentral == null) {
            mConfigCentral = new ConfigCentralImp();
        }
        return mConfigCentral;
    }
}
