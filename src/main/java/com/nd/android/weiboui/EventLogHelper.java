package com.nd.android.weiboui;

import android.content.Context;

import utils.EventAspect;

/**
 * Logs user actions of the weibo module as statistics events.
 */
public class EventLogHelper {
    public static void logEvent(Context context, String eventId) {
        EventAspect.statisticsEvent(context, eventId, null);
    }

    public static void onEvent(Context context, String eventId) {
        EventAspect.statisticsEvent(context, eventId, null);
    }
}
