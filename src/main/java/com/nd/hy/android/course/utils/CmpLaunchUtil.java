package com.nd.hy.android.course.utils;

import android.content.Context;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * Pages and views of other components that the open course opens: enrolling, unlocking with a coin
 * certificate, and the enroll component's button.
 */
public class CmpLaunchUtil {
    private static final String ENROLL_CMP = "cmp://com.nd.sdp.component.elearn-enroll/";
    private static final String COIN_CERTIFICATE_CMP = "cmp://com.nd.sdp.component.elearning-coin-certificate/";
    private static final String ELENROLL_ADD_ENROLL_WHOLE = "ELENROLL_ADD_ENROLL_WHOLE";
    private static final String ELENROLL_ENROLL_REFRESH = "ELENROLL_ENROLL_REFRESH";

    public static void cmpLaunchEnroll(Context context, String courseId) {
        AppFactory.instance().goPage(context, ENROLL_CMP + "enroll?unit_id=" + Uri.encode(courseId));
    }

    /** The coin certificates the user may unlock the object with. */
    public static void cmpLaunchCoinCertificate(Context context, String objectId, String objectType, String objectName) {
        AppFactory.instance().goPage(context, COIN_CERTIFICATE_CMP + "available?object_id=" + Uri.encode(objectId)
                + "&object_type=" + Uri.encode(objectType) + "&object_name=" + Uri.encode(objectName == null ? "" : objectName));
    }

    /** Asks the enroll component to refresh the button it showed for the asking view (its hash code). */
    public static void triggerRefreshEnroll(Context context, String courseId, int targetHashCode, boolean isCadet) {
        AppFactory.instance().triggerEvent(context, ELENROLL_ENROLL_REFRESH, enrollParam(courseId, targetHashCode, isCadet));
    }

    /** Puts the enroll component's button for the course into the container, when it gives one. */
    public static void triggerEnrollSimpleBtn(FragmentActivity activity, String courseId, int targetHashCode,
                                              int containerId, boolean isCadet) {
        MapScriptable[] results = AppFactory.instance().triggerEventSync(activity, ELENROLL_ADD_ENROLL_WHOLE,
                enrollParam(courseId, targetHashCode, isCadet));
        if (results == null) {
            return;
        }
        for (MapScriptable result : results) {
            if (result != null && result.get("KEY_ELENROLL_FRAGMENT") instanceof Fragment) {
                activity.getSupportFragmentManager().beginTransaction()
                        .replace(containerId, (Fragment) result.get("KEY_ELENROLL_FRAGMENT")).commitAllowingStateLoss();
                return;
            }
        }
    }

    private static MapScriptable enrollParam(String courseId, int targetHashCode, boolean isCadet) {
        MapScriptable<String, Object> param = new MapScriptable<>();
        param.put("KEY_ELENROLL_UNIT_ID", courseId);
        param.put("KEY_ELENROLL_TARGET_HASHCODE", targetHashCode);
        param.put("KEY_ELENROLL_IS_CADET", isCadet);
        return param;
    }
}
