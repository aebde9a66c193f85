package com.nd.ele.android.exp.data.util;

import android.os.SystemClock;

import com.nd.ele.android.exp.common.utils.ExpLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Times named stretches of work: iStart opens one, iEnd logs how long it took.
 */
public final class ConsumeUtils {
    private static final String TAG = "ConsumeUtils";
    private static final Map<String, Long> STARTS = new HashMap<>();

    private ConsumeUtils() {
    }

    public static synchronized void iStart(String key) {
        STARTS.put(key, SystemClock.elapsedRealtime());
    }

    /** Nothing is logged for a key that was not started. */
    public static synchronized void iEnd(String key) {
        Long start = STARTS.remove(key);
        if (start != null) {
            ExpLog.d(TAG, key + " took " + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }
}
