package com.nd.hy.android.e.exam.center.main.utils;

import android.content.Context;
import android.util.Log;

/**
 * Records the exam centre's page statistics.
 */
public class DataAnalysisUtil {

    public static void onAnalyticsEvent(Context context, String eventId) {
        Log.d("DataAnalysisUtil", eventId);
    }
}
