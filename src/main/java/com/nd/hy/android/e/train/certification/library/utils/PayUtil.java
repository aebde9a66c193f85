package com.nd.hy.android.e.train.certification.library.utils;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * The pay component's views for a train (price with VIP offer, discount, discount with VIP opening),
 * asked by sync event with the train's id and the asking screen's hash code, and its cart page.
 */
public class PayUtil {
    /**
     * Same id as ComponentHelper.PAY.
     */
    public static final String PAY_COMPONENT = "com.nd.sdp.component.elearning-pay";
    public static final String EVENT_GET_PRICE_AND_VIP = "ele_pay_get_price_and_vip_fragment";
    public static final String EVENT_GET_DISCOUNT = "ele_pay_get_discount_fragment";
    public static final String EVENT_GET_DISCOUNT_AND_VIP = "ele_pay_get_discount_and_vip_fragment";

    public static Fragment getPriceAndVIPInfoFragment(Context context, String trainId, int targetHashCode) {
        return askFragment(context, EVENT_GET_PRICE_AND_VIP, trainId, targetHashCode);
    }

    public static Fragment getDiscountInfoFragment(Context context, String trainId, int targetHashCode) {
        return askFragment(context, EVENT_GET_DISCOUNT, trainId, targetHashCode);
    }

    public static Fragment getDiscountAndOpenVipFragment(Context context, String trainId, int targetHashCode) {
        return askFragment(context, EVENT_GET_DISCOUNT_AND_VIP, trainId, targetHashCode);
    }

    public static void gotoCartActivity(Context context) {
        AppFactory.instance().goPage(context, "cmp://" + PAY_COMPONENT + "/cart");
    }

    private static Fragment askFragment(Context context, String event, String trainId, int targetHashCode) {
        MapScriptable<String, Object> param = new MapScriptable<>();
        param.put("object_id", trainId);
        param.put("object_type", "train");
        param.put("target_hashcode", targetHashCode);
        // The handlers' replies come back as an array; a null array is treated the same as no
        // reply.
        MapScriptable[] results = AppFactory.instance().triggerEventSync(context, event, param);
        if (results != null) {
            for (MapScriptable result : results) {
                // The first reply whose "fragment" value is a Fragment wins, and null replies and
                // other values are skipped. With no match the method returns null, so callers must
                // allow for a missing pay view.
                if (result != null && result.get("fragment") instanceof Fragment) {
                    return (Fragment) result.get("fragment");
                }
            }
        }
        return null;
    }
}
