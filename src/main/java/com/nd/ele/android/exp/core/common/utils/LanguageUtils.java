/*
 * Puts the app's default Locale back into a context's resources when their configuration holds
 * another locale.
 */
package com.nd.ele.android.exp.core.common.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * 语言：从 Android 7.0 起，创建 WebView 会把应用资源的语言改回系统语言，之后须把应用的语言设回去。
 */
public final class LanguageUtils {

    private LanguageUtils() {
    }

    /** 把 context 资源的语言设回应用的语言（默认 Locale），返回同一个 context */
    @SuppressWarnings("deprecation")
    public static Context getNewContextSinceAPI24(Context context) {
        // A null context is returned as null.
        if (context == null) {
            return null;
        }
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale locale = Locale.getDefault();
        // Updates only when the locales differ, so a matching configuration is left as it is; the
        // change is made on the context's own Resources, which is why the same context is
        // returned.
        if (!locale.equals(configuration.locale)) {
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return context;
    }
}
