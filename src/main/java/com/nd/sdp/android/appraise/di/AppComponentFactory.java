/*
 * Keeps one lazily built AppComponent for the process and decides on first request whether it is
 * the real graph or the mock-network test graph.
 */
package com.nd.sdp.android.appraise.di;

import android.content.Context;

import com.nd.sdp.imapp.fix.Hack;

public class AppComponentFactory {

    /**
     * Cached component handed to every caller; only openTestMode clears it.
     */
    private static AppComponent mAppComponent;

    /**
     * Read only when the cache is empty, so flipping it has no effect on a component that already
     * exists.
     */
    private static boolean isTest = false;

    public AppComponentFactory() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Builds under the class lock so concurrent first callers share a single instance. Later calls
     * return the cached component and ignore the context they pass.
     */
    public static AppComponent getAppComponent(Context context) {
        synchronized (AppComponentFactory.class) {
            if (mAppComponent == null) {
                if (isTest) {
                    mAppComponent = DaggerAppTestComponent.builder()
                            .appModule(new AppModule(context.getApplicationContext()))
                            .build();
                } else {
                    mAppComponent = DaggerAppComponent.builder()
                            .appModule(new AppModule(context.getApplicationContext()))
                            .build();
                }
            }
        }

        return mAppComponent;
    }

    /**
     * Drops the cached component so the next getAppComponent call builds the test graph. Objects
     * injected earlier keep references from the old graph, so this call has to come before the
     * first injection.
     */
    public static void openTestMode() {
        mAppComponent = null;
        isTest = true;
    }

}
