/*
 * Stores the plugin's long values in one private preferences file named bless_msg_plugin, reached
 * through a single shared instance; each call opens the file again through the application
 * context.
 */
package com.nd.module_bless_msg_plugin.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * The greeting-card plugin's saved values.
 */
public final class SharedPreferenceHelper {
    private static final SharedPreferenceHelper INSTANCE = new SharedPreferenceHelper();

    private SharedPreferenceHelper() {
    }

    public static SharedPreferenceHelper getInstance() {
        return INSTANCE;
    }

    public long loadLongKey(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    public void saveLongKey(String key, long value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // load right after a save already sees the new value.
        prefs().edit().putLong(key, value).apply();
    }

    private static SharedPreferences prefs() {
        return AppFactory.instance().getApplicationContext().getSharedPreferences("bless_msg_plugin", Context.MODE_PRIVATE);
    }
}
