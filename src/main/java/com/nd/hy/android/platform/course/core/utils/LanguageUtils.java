/*
 * Wraps a context so its resources resolve in the language that ClientResourceUtils reports, or
 * returns the given context unchanged when no language is set.
 */
package com.nd.hy.android.platform.course.core.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.nd.smartcan.core.restful.ClientResourceUtils;

import java.util.Locale;

/**
 * Gives course pages a context in the app's chosen language.
 */
public class LanguageUtils {

    public static Context getNewContextSinceAPI24(Context base) {
        String language = ClientResourceUtils.getAppMafAcceptLanguage();
        if (TextUtils.isEmpty(language)) {
            return base;
        }
        // Copies the current configuration so that only the locale changes; a tag such as "en-US"
        // becomes Locale en_US through forLanguageTag.
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(Locale.forLanguageTag(language));
        return base.createConfigurationContext(configuration);
    }
}
