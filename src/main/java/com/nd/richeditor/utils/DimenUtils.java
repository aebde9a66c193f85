/*
 * Reads display metrics: the window width in pixels, and dp turned into pixels by the screen
 * density.
 */
package com.nd.richeditor.utils;

import android.content.Context;

/**
 * Screen sizes.
 */
public class DimenUtils {
    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dip) {
        // E.g. 10 dp at density 1.5 gives 15 px.
        return Math.round(dip * context.getResources().getDisplayMetrics().density);
    }
}
