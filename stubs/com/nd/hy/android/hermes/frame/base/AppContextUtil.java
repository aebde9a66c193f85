// Stand-in for the e-learning frame's application-context holder.
package com.nd.hy.android.hermes.frame.base;

import android.content.Context;

import com.nd.smartcan.frame.util.AppContextUtils;

public final class AppContextUtil {
    private AppContextUtil() {
    }

    public static Context getContext() {
        return AppContextUtils.getContext();
    }
}
