/*
 * Keeps the exercise module's boolean and string settings in one private preferences file, reached
 * through a lazily created singleton. Writes use apply(), so they return before the value reaches
 * disk, while later reads in the same process already see it.
 */
package com.nd.ele.exercise.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 练习模块的 SharedPreferences。
 */
public final class SharePrefUtil {

    private static final String PREF_NAME = "ele_exercise";

    private static SharePrefUtil sInstance;

    private final SharedPreferences mPreferences;

    private SharePrefUtil(Context context) {
        // Holding the application context keeps the singleton from pinning the Activity passed on
        // the first call.
        mPreferences = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two threads calling for the first time build only one instance. The
     * context is used only on that first call.
     */
    public static synchronized SharePrefUtil getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SharePrefUtil(context);
        }
        return sInstance;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return mPreferences.getBoolean(key, defaultValue);
    }

    public void setValue(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return mPreferences.getString(key, defaultValue);
    }

    public void setValue(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }
}
