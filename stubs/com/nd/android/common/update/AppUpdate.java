// Stand-in for the maker's app-update service client: the update server is not here, so a check finds no new version.
package com.nd.android.common.update;

import android.content.Context;

public class AppUpdate {
    private static final AppUpdate INSTANCE = new AppUpdate();

    public static AppUpdate instance() {
        return INSTANCE;
    }

    public void beginCheckGrayUpdate(Context context, DefaultAppUpdateListener listener, boolean showToast,
                                     boolean force, String pageName, String uid) {
        listener.onNoUpdate();
    }
}
