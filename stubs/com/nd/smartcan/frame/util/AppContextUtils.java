// Stand-in for the maker's app-context holder: the application the app factory runs.
package com.nd.smartcan.frame.util;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;

public final class AppContextUtils {
    private AppContextUtils() {
    }

    public static Context getContext() {
        return AppFactory.instance().getApplicationContext();
    }
}
