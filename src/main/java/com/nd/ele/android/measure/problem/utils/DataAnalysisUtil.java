package com.nd.ele.android.measure.problem.utils;

import android.content.Context;

import com.nd.cloudatlas.CloudAtlas;

/**
 * Reports a user action to the analytics service.
 */
public final class DataAnalysisUtil {
    private DataAnalysisUtil() {
    }

    public static void onAnalyticsEvent(Context context, String eventId) {
        CloudAtlas.onEvent(eventId);
    }
}
