/*
 * Gives the screen width in pixels, read from the display metrics of the context's resources.
 */
package com.nd.module_bless_msg_plugin.sdk.utils;

import android.content.Context;

/**
 * Screen measures.
 */
public final class ScreenUtil {
    private ScreenUtil() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
