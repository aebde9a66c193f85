/*
 * Reads the direction from the current resource configuration, which follows the locale;
 * Configuration.getLayoutDirection requires API level 17.
 */
package com.nd.hy.android.e.train.certification.library.utils;

import android.content.Context;
import android.view.View;

/**
 * Whether the screen reads right to left.
 */
public class LayoutDirectionUtil {

    public static boolean isLayoutDirectionRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
