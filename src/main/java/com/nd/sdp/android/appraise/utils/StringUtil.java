package com.nd.sdp.android.appraise.utils;

import java.util.Locale;

/**
 * Text helpers.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /**
     * The system language with its country, e.g. "zh-CN" or "en-US".
     */
    public static String getCurrSysLanguage() {
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();
        return country.isEmpty() ? locale.getLanguage() : locale.getLanguage() + "-" + country;
    }
}
