// Stand-in for the network monitor's database write task.
package com.nd.sdp.networkmonitor.base;

import android.content.Context;
import android.util.Log;

public abstract class BaseInsertDatabaseRunnable implements Runnable {
    protected final Context context;

    public BaseInsertDatabaseRunnable(Context context) {
        this.context = context;
    }

    protected abstract void doSave();

    @Override
    public void run() {
        try {
            doSave();
        } catch (RuntimeException e) {
            Log.e("NetworkMonitor", "save failed: " + e.getMessage());
        }
    }
}
