// Stand-in for the maker's default app-update listener: logs the result of an update check.
package com.nd.android.common.update;

import android.content.Context;
import android.util.Log;

public class DefaultAppUpdateListener {
    public DefaultAppUpdateListener(Context context, boolean showToast) {
    }

    public void onNoUpdate() {
        Log.i("AppUpdate", "no new version");
    }
}
