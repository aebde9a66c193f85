/*
 * Holder of static app helpers; getPackageName returns the given context's package name.
 */
package com.nd.sdp.android.appraise.utils;

import android.content.Context;

/**
 * App-wide helpers.
 */
public final class CommonUtils {

    /**
     * Private, so no instances can be made.
     */
    private CommonUtils() {
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
