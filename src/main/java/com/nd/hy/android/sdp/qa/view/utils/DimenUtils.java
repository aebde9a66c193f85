package com.nd.hy.android.sdp.qa.view.utils;

import android.content.Context;

/**
 * Size helpers of the Q&A module.
 */
public class DimenUtils {

    /** The height of the window's display in pixels. */
    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
