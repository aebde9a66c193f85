// Stand-in for the app factory's configuration helper: puts the app's chosen language (an
// Accept-Language value such as "zh-CN") into the context's resources.
package com.nd.smartcan.appfactory.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import java.util.Locale;

public final class ConfigUtils {
    private ConfigUtils() {
    }

    @SuppressWarnings("deprecation")
    public static void updateResConfig(Context context, String acceptLanguage) {
        if (context == null || TextUtils.isEmpty(acceptLanguage)) {
            return;
        }
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(Locale.forLanguageTag(acceptLanguage));
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
    }
}
