package com.nd.richeditor.utils;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * Messages of failures.
 */
public class ExceptionUtils {
    /** The failure's message, or the given text when it has none. */
    public static String getExceptionMessage(Throwable e, int defaultResId) {
        String message = e == null ? null : e.getMessage();
        return TextUtils.isEmpty(message) ? AppFactory.instance().getApplicationContext().getString(defaultResId) : message;
    }
}
