package com.nd.hy.android.sdp.qa.view.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Context helpers of the Q&A module.
 */
public class ContextUtil {

    /** The activity behind the context, unwrapping context wrappers; null when there is none. */
    public static Activity getActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
