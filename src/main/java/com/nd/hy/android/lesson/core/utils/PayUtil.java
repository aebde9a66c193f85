/*
 * The three public getters differ only in the event they name and all go through askFragment.
 * askFragment packs the course id, the fixed object type "businesscourse" and the caller's hash
 * code into a scriptable map and fires a synchronous app event. It then scans the pay component's
 * answers in order.
 */
package com.nd.hy.android.lesson.core.utils;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * The pay component's views for a business course (price with VIP offer, discount, discount with
 * VIP opening), asked by sync event with the course id and the asking screen's hash code.
 */
public class PayUtil {
    public static final String EVENT_GET_PRICE_AND_VIP = "ele_pay_get_price_and_vip_fragment";
    public static final String EVENT_GET_DISCOUNT = "ele_pay_get_discount_fragment";
    public static final String EVENT_GET_DISCOUNT_AND_VIP = "ele_pay_get_discount_and_vip_fragment";

    public static Fragment getPriceAndVIPInfoFragment(Context context, String courseId, int targetHashCode) {
        return askFragment(context, EVENT_GET_PRICE_AND_VIP, courseId, targetHashCode);
    }

    public static Fragment getDiscountInfoFragment(Context context, String courseId, int targetHashCode) {
        return askFragment(context, EVENT_GET_DISCOUNT, courseId, targetHashCode);
    }

    public static Fragment getDiscountAndOpenVipFragment(Context context, String courseId, int targetHashCode) {
        return askFragment(context, EVENT_GET_DISCOUNT_AND_VIP, courseId, targetHashCode);
    }

    private static Fragment askFragment(Context context, String event, String courseId, int targetHashCode) {
        MapScriptable<String, Object> param = new MapScriptable<>();
        param.put("object_id", courseId);
        param.put("object_type", "businesscourse");
        // The caller's hash code is passed on unchanged; nothing here computes it.
        param.put("target_hashcode", targetHashCode);
        // The answer array may be null and may hold null entries; both are skipped.
        MapScriptable[] results = AppFactory.instance().triggerEventSync(context, event, param);
        if (results != null) {
            for (MapScriptable result : results) {
                // Only the first answer holding a Fragment under "fragment" is used; with none,
                // null is returned, so each getter can give callers null.
                if (result != null && result.get("fragment") instanceof Fragment) {
                    return (Fragment) result.get("fragment");
                }
            }
        }
        return null;
    }
}
