// Stand-in for the app factory's activity lifecycle observer (registered with registerLifeCycleObserver).
package com.nd.smartcan.appfactory.businessInterface;

import android.content.Context;

public interface IActivityLifeCycle {
    String getName();

    void onCreated(Context context);

    void onStarted(Context context);

    void onResumed(Context context);

    void onPaused(Context context);

    void onStopped(Context context);

    void onDestroyed(Context context);
}
