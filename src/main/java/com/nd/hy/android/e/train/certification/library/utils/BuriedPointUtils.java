/*
 * Packs the event id, plus whichever of label, params, page name and extras are non-null, into a
 * script map and fires it as the app factory's event_buried_point event.
 */
package com.nd.hy.android.e.train.certification.library.utils;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.Map;

/**
 * Sends a buried point (a named user action with its parameters) to the app's analytics event.
 */
public class BuriedPointUtils {

    public static void buryPoint(Context context, String eventId, String label, Map<String, String> params,
                                 String pageName, Map<String, Object> extras) {
        MapScriptable<String, Object> data = new MapScriptable<>();
        data.put("event_id", eventId);
        // Null parts are left out rather than stored, so a receiver finds the key absent instead
        // of mapped to null.
        if (label != null) {
            data.put("label", label);
        }
        if (params != null) {
            data.put("params", params);
        }
        if (pageName != null) {
            data.put("page_name", pageName);
        }
        if (extras != null) {
            data.put("extras", extras);
        }
        AppFactory.instance().triggerEvent(context, "event_buried_point", data);
    }
}
