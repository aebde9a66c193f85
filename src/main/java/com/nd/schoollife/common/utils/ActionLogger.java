package com.nd.schoollife.common.utils;

import android.content.Context;
import android.util.Log;

/**
 * Records the forum's user actions (analytics events); events are written to the log.
 */
public class ActionLogger {
    private static final String TAG = "ActionLogger";
    private static final ActionLogger INSTANCE = new ActionLogger();

    public static ActionLogger getInstance() {
        return INSTANCE;
    }

    public void logEvent(Context context, String eventId) {
        Log.i(TAG, eventId);
    }
}
