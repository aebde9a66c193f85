/*
 * Publishes a payment outcome as an app-wide event named EVENT_PAY_ENROLL_STATUS, whose map
 * carries unit_id, success and, when one is given, message.
 */
package com.nd.hy.android.enroll.utils;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * Tells the other components the outcome of an enroll payment.
 */
public final class TriggerEventUtil {
    public static final String EVENT_PAY_ENROLL_STATUS = "ele_enroll_pay_enroll_status";

    private TriggerEventUtil() {
    }

    public static void notifyPayEnrollStatus(Context context, String unitId, boolean success, String message) {
        MapScriptable<String, Object> param = new MapScriptable<>();
        param.put("unit_id", unitId);
        param.put("success", success);
        // A null message leaves the key out of the map rather than storing null under it.
        if (message != null) {
            param.put("message", message);
        }
        AppFactory.instance().triggerEvent(context, EVENT_PAY_ENROLL_STATUS, param);
    }
}
