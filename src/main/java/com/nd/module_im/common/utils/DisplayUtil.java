/*
 * Screen-size helpers: the screen width in pixels (0 when the context is null) and dp converted to
 * pixels.
 */
package com.nd.module_im.common.utils;

import android.content.Context;

/**
 * Screen measures.
 */
public final class DisplayUtil {
    private DisplayUtil() {
    }

    public static int getScreenWidth(Context context) {
        return context == null ? 0 : context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 3dp at density 1.5 is 4.5, and
        // 4.5 + 0.5 casts to 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
