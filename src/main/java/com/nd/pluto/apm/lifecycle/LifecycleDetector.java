package com.nd.pluto.apm.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.nd.apm.Strategy;
import com.nd.pluto.apm.PlutoApmLoaderBridge;

/**
 * Follows the app's activities: when the app comes to the foreground or goes to the background
 * the monitors are told to upload, with that opportunity.
 */
public class LifecycleDetector implements Application.ActivityLifecycleCallbacks {

    /** Uploads the monitors' data. */
    public interface IWorker {
        void onUpload(Context context, PlutoApmLoaderBridge bridge, Strategy strategy);
    }

    private final Application application;
    private PlutoApmLoaderBridge bridge;
    private IWorker worker;
    private int startedCount;

    public LifecycleDetector(Application application, PlutoApmLoaderBridge bridge, IWorker worker) {
        this.application = application;
        this.bridge = bridge;
        this.worker = worker;
    }

    /** The worker, once the monitors run; if the app came to the foreground before, it uploads now. */
    public void setWorker(IWorker worker) {
        this.worker = worker;
        if (startedCount > 0) {
            worker.onUpload(application, bridge, new Strategy(Strategy.Opportunity.FOREGROUND));
        }
    }

    public void destroy() {
        worker = null;
        bridge = null;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedCount++ == 0 && worker != null) {
            worker.onUpload(application, bridge, new Strategy(Strategy.Opportunity.FOREGROUND));
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedCount > 0 && --startedCount == 0 && worker != null) {
            worker.onUpload(application, bridge, new Strategy(Strategy.Opportunity.BACKGROUND));
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
