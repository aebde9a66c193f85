/*
 * Packs an event id and a label into a map and fires it as the app-wide
 * appfactory_data_analytics_event through the app factory. It uses the application context, so
 * callers need no context of their own.
 */
package com.nd.module_im.common.helper.aop;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * Reports a UI event of the IM screens to the app's analytics.
 */
public final class EventAspect {
    public static final String EVENT_DATA_ANALYTICS = "appfactory_data_analytics_event";

    private EventAspect() {
    }

    public static void triggerEvent(String eventId, String label) {
        MapScriptable<String, Object> data = new MapScriptable<>();
        data.put("eventId", eventId);
        data.put("label", label);
        AppFactory.instance().triggerEvent(AppFactory.instance().getApplicationContext(), EVENT_DATA_ANALYTICS, data);
    }
}
