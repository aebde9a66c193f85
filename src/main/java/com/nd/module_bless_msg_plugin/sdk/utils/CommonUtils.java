package com.nd.module_bless_msg_plugin.sdk.utils;

import android.app.Activity;
import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * App helpers.
 */
public final class CommonUtils {
    private CommonUtils() {
    }

    /** The activity in front; null when none is. */
    public static Activity getActivity() {
        Context context = AppFactory.instance().getCurrentActivityContext();
        return context instanceof Activity ? (Activity) context : null;
    }
}
