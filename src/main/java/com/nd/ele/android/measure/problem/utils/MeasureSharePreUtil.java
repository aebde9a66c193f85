/*
 * Stores boolean flags in one private preferences file shared by every instance.
 */
package com.nd.ele.android.measure.problem.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The paper player's flags kept on the device.
 */
public final class MeasureSharePreUtil {
    private static final String PREFS_NAME = "hyee_measure_problem";
    private final SharedPreferences mPreferences;

    private MeasureSharePreUtil(Context context) {
        // Using the application context keeps no activity alive.
        mPreferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Each call makes a new wrapper, and all of them read and write the same file.
     */
    public static MeasureSharePreUtil getInstatce(Context context) {
        return new MeasureSharePreUtil(context);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    public void setValue(String key, boolean value) {
        // apply writes to disk in the background, while reads in the same process see the value at
        // once.
        mPreferences.edit().putBoolean(key, value).apply();
    }
}
