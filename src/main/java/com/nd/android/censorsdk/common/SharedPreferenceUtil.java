/*
 * Stores objects as JSON strings in named private preference files through one shared Jackson
 * mapper. getObjectPreference maps a stored string back to the requested class, and
 * saveObjectPreference serializes and writes the object.
 */
package com.nd.android.censorsdk.common;

import android.content.Context;
import android.util.Log;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/**
 * Keeps objects in SharedPreferences as JSON.
 */
public class SharedPreferenceUtil {
    private static final String TAG = "SharedPreferenceUtil";
    /**
     * Unknown properties are ignored, so JSON saved with extra fields still reads into a class
     * that lacks them.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    public static Object getObjectPreference(Context context, String spName, String key, Class<?> type) {
        String json = context.getSharedPreferences(spName, Context.MODE_PRIVATE).getString(key, null);
        // A missing key returns null without calling the mapper.
        if (json == null) {
            return null;
        }
        try {
            return MAPPER.readValue(json, type);
        } catch (IOException e) {
            Log.e(TAG, "cannot read " + key + ": " + e.getMessage());
            return null;
        }
    }

    public static void saveObjectPreference(Context context, String spName, String key, Object value) {
        String json = null;
        try {
            // A null value, or one that fails to serialize, leaves json null; putString with null
            // removes the key.
            json = value == null ? null : MAPPER.writeValueAsString(value);
        } catch (IOException e) {
            Log.e(TAG, "cannot write " + key + ": " + e.getMessage());
        }
        // apply updates memory at once and writes the file in the background, so this returns
        // before the disk write is done.
        context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit().putString(key, json).apply();
    }
}
