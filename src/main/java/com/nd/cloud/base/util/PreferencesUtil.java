/*
 * Reads and writes strings in the private cloud_org shared preferences file.
 */
package com.nd.cloud.base.util;

import android.content.Context;

/**
 * 组织模块的偏好存储
 */
public class PreferencesUtil {

    private static final String NAME = "cloud_org";

    public static String getString(Context context, String key) {
        // A missing key reads as an empty string.
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void setString(Context context, String key, String value) {
        // commit writes to disk on the calling thread before returning.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }
}
