package com.nd.hy.android.e.train.certification.library.utils;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * The enroll component's views for a train (its enroll button and enroll info, asked by sync event
 * with the unit id and the asking screen's hash code) and the rules of when they show.
 */
public class TrainEnrollUtil {
    public static final String ENROLL_COMPONENT = "com.nd.sdp.component.elearn-enroll";
    public static final String ELENROLL_ADD_ENROLL_WHOLE = "ELENROLL_ADD_ENROLL_WHOLE";
    public static final String ELENROLL_ADD_ENROLL_INFO = "ELENROLL_ADD_ENROLL_INFO";

    /**
     * The enroll views stand in place of the train's own buttons only for a train that needs an
     * enrollment (regist type not 0) that the user has not got yet (not accessed), while it is not
     * in a study state (1001 to 1003).
     */
    public static boolean isShowEnrollContainer(Boolean isAccessed, int registType, int trainStatus) {
        if (!AppFactory.instance().componentExist(ENROLL_COMPONENT)) {
            return false;
        }
        boolean studying = trainStatus == 1001 || trainStatus == 1002 || trainStatus == 1003;
        return registType != 0 && !Boolean.TRUE.equals(isAccessed) && !studying;
    }

    public static Fragment getEnrollNewWholeBtn(Context context, String unitId, int targetHashCode) {
        return askFragment(context, ELENROLL_ADD_ENROLL_WHOLE, unitId, targetHashCode);
    }

    public static Fragment getEnrollInfoFragment(Context context, String unitId, int targetHashCode) {
        return askFragment(context, ELENROLL_ADD_ENROLL_INFO, unitId, targetHashCode);
    }

    /** The tip under the enroll button that the enroll info carries, or null. */
    public static String getStatusTip(MapScriptable enrollInfo) {
        Object tip = enrollInfo == null ? null : enrollInfo.get("KEY_ELENROLL_STATUS_TIP");
        return tip == null || TextUtils.isEmpty(tip.toString()) ? null : tip.toString();
    }

    private static Fragment askFragment(Context context, String event, String unitId, int targetHashCode) {
        MapScriptable<String, Object> param = new MapScriptable<>();
        param.put("KEY_ELENROLL_UNIT_ID", unitId);
        param.put("KEY_ELENROLL_TARGET_HASHCODE", targetHashCode);
        MapScriptable[] results = AppFactory.instance().triggerEventSync(context, event, param);
        if (results != null) {
            for (MapScriptable result : results) {
                if (result != null && result.get("KEY_ELENROLL_FRAGMENT") instanceof Fragment) {
                    return (Fragment) result.get("KEY_ELENROLL_FRAGMENT");
                }
            }
        }
        return null;
    }
}
