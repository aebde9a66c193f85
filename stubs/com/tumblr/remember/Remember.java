// Stand-in for the Remember preferences library (not on Maven Central): key-value storage in one
// SharedPreferences file named at init.
package com.tumblr.remember;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Until init names the preferences file, reads return the fallback and writes are dropped; each
 * write commits asynchronously through apply().
 */
public final class Remember {
    private static SharedPreferences preferences;

    private Remember() {
    }

    public static synchronized void init(Context context, String sharedPrefsName) {
        preferences = context.getApplicationContext().getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String fallback) {
        return preferences == null ? fallback : preferences.getString(key, fallback);
    }

    public static void putString(String key, String value) {
        if (preferences != null) {
            preferences.edit().putString(key, value).apply();
        }
    }

    public static boolean getBoolean(String key, boolean fallback) {
        return preferences == null ? fallback : preferences.getBoolean(key, fallback);
    }

    public static void putBoolean(String key, boolean value) {
        if (preferences != null) {
            preferences.edit().putBoolean(key, value).apply();
        }
    }
}
