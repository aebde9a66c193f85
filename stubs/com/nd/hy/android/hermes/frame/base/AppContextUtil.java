// Stand-in for the e-learning frame's application context holder: strings, colours and the context.
package com.nd.hy.android.hermes.frame.base;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.nd.smartcan.appfactory.AppFactory;

public final class AppContextUtil {
    private static Context sContext;
    private static boolean sIsReady;

    private AppContextUtil() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /** The app factory's application (the running app's), else the context given to init. */
    public static Context getContext() {
        Context context = AppFactory.instance().getApplicationContext();
        if (context != null) {
            return context.getApplicationContext();
        }
        return sContext;
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    public static String getString(int resId, Object... args) {
        return getContext().getString(resId, args);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    public static boolean isReady() {
        return sIsReady;
    }

    public static void setIsReady(boolean isReady) {
        sIsReady = isReady;
    }
}
