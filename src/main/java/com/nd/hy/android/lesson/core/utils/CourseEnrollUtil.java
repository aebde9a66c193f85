package com.nd.hy.android.lesson.core.utils;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * The enroll component's views for a business course (asked by sync event with the course id and
 * the asking screen's hash code) and why the user can't study the course yet.
 */
public class CourseEnrollUtil {
    public static final String ELENROLL_ADD_ENROLL_INFO = "ELENROLL_ADD_ENROLL_INFO";
    public static final String ELENROLL_ADD_ENROLL_WHOLE = "ELENROLL_ADD_ENROLL_WHOLE";

    /** The course's status code when the user may study it. */
    private static final int STATUS_CAN_LEARN = 10;

    public static Fragment getEnrollInfoFragment(Context context, String courseId, int targetHashCode) {
        return askFragment(context, ELENROLL_ADD_ENROLL_INFO, courseId, targetHashCode);
    }

    /** The enroll component's whole enroll button for the course's bottom bar. */
    public static Fragment getEnrollNewWholeBtn(Context context, String courseId, int targetHashCode) {
        return askFragment(context, ELENROLL_ADD_ENROLL_WHOLE, courseId, targetHashCode);
    }

    private static Fragment askFragment(Context context, String event, String courseId, int targetHashCode) {
        MapScriptable<String, Object> param = new MapScriptable<>();
        param.put("KEY_ELENROLL_UNIT_ID", courseId);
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

    /** The tip under the enroll button that the enroll info carries, or null. */
    public static String getStatusTip(MapScriptable enrollInfo) {
        Object tip = enrollInfo == null ? null : enrollInfo.get("KEY_ELENROLL_STATUS_TIP");
        return tip == null || TextUtils.isEmpty(tip.toString()) ? null : tip.toString();
    }

    /**
     * The tip shown to a user who can't study the course: "" when he has access and the course is
     * open to him, else why not (enroll first, or the course isn't open).
     */
    public static String getUnLearnTip(String courseId, boolean isAccessed, int statusCode, boolean isPad) {
        if (isAccessed && statusCode == STATUS_CAN_LEARN) {
            return "";
        }
        if (!isAccessed) {
            return AppContextUtil.getString(R.string.e_lesson_unlearn_tip_enroll);
        }
        return AppContextUtil.getString(R.string.e_lesson_unlearn_tip_no_access);
    }
}
