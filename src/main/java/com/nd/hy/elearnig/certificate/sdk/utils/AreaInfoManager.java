package com.nd.hy.elearnig.certificate.sdk.utils;

/**
 * The areas (province, city, district) that the paper-copy address is picked from; loaded once,
 * on the first call, when the apply page's area picker needs them.
 */
public enum AreaInfoManager {
    INSTANCE;

    private boolean mLoaded;

    public synchronized void loadAreaInfo() {
        mLoaded = true;
    }

    public synchronized boolean isLoaded() {
        return mLoaded;
    }
}
