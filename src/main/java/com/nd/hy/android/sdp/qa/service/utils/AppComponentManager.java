package com.nd.hy.android.sdp.qa.service.utils;

import com.nd.hy.android.sdp.qa.service.inject.component.AppComponent;
import com.nd.hy.android.sdp.qa.service.inject.component.DaggerAppComponent;

/**
 * Holds the Q&A object graph, built once by init() (or on first ask).
 */
public final class AppComponentManager {
    private static AppComponent sAppComponent;

    private AppComponentManager() {
    }

    public static synchronized void init() {
        if (sAppComponent == null) {
            sAppComponent = DaggerAppComponent.create();
        }
    }

    public static synchronized AppComponent getAppComponent() {
        init();
        return sAppComponent;
    }
}
