package com.nd.sdp.android.centralsdk;

/**
 * Entry point of the config centre: one shared request object for the app.
 */
public final class ConfigCentralManager {

    private static final ConfigCentralManager INSTANCE = new ConfigCentralManager();

    private IConfigCentralRequest mConfigCentral;

    private ConfigCentralManager() {
    }

    public static ConfigCentralManager instance() {
        return INSTANCE;
    }

    public synchronized IConfigCentralRequest getConfigCentral() {
        if (mConfigCentral == null) {
            mConfigCentral = new ConfigCentralImp();
        }
        return mConfigCentral;
    }
}
