package com.nd.hy.android.sdp.qa.view.utils;

import android.content.Context;
import android.view.View;

/**
 * General helpers of the Q&A module.
 */
public class CommonUtil {

    /** True when the screen is laid out from right to left (an RTL language is in use). */
    public static boolean isRTLSupport(Context context) {
        return context != null && context.getResources().getConfiguration().getLayoutDirection()
                == View.LAYOUT_DIRECTION_RTL;
    }
}
