package com.nd.sdp.android.module.mutual.util;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * Reports the e-learning home's user actions to the app's analytics through the app factory event
 * "event_analytics".
 */
public final class EleAnalyticsUtils {

    public static final String EVENT_ANALYTICS = "event_analytics";

    private EleAnalyticsUtils() {
    }

    public static void eventHomeStudySearch(Context context) {
        MapScriptable<String, Object> data = new MapScriptable<>();
        data.put("eventId", "ele_home_study_search");
        AppFactory.instance().triggerEvent(context, EVENT_ANALYTICS, data);
    }
}
