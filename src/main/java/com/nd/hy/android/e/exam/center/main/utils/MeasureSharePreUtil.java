/*
 * Keeps boolean flags in one private preferences file through a single shared instance.
 */
package com.nd.hy.android.e.exam.center.main.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The exam centre's saved flags.
 */
public class MeasureSharePreUtil {
    private static final String NAME = "hyeec_measure";
    private static MeasureSharePreUtil sInstance;
    private final SharedPreferences mPreferences;

    private MeasureSharePreUtil(Context context) {
        // Holds the application context, so the singleton keeps no activity alive.
        mPreferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so concurrent first calls build one instance; the context passed on later calls
     * is ignored.
     */
    public static synchronized MeasureSharePreUtil getInstatce(Context context) {
        if (sInstance == null) {
            sInstance = new MeasureSharePreUtil(context);
        }
        return sInstance;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return mPreferences.getBoolean(key, defaultValue);
    }

    public void setValue(String key, boolean value) {
        // apply() writes to disk in the background, while getBoolean sees the new value at once.
        mPreferences.edit().putBoolean(key, value).apply();
    }
}
