/*
 * Final destination for analytics events: both overloads write the event id, the count and the
 * parameters to the debug log.
 */
package com.nd.ele.android.note.util;

import android.util.Log;

import java.util.Map;

/**
 * 行为统计事件的出口。
 */
public final class CloudAltasUtils {

    private static final String TAG = "NoteCloudAtlas";

    private CloudAltasUtils() {
    }

    /**
     * The two-argument form records the event with a count of 1.
     */
    public static void onEvent(String eventId, Map<String, String> params) {
        onEvent(eventId, params, 1);
    }

    /** @param count 事件计数 */
    public static void onEvent(String eventId, Map<String, String> params, int count) {
        Log.d(TAG, eventId + " x" + count + " " + params);
    }
}
