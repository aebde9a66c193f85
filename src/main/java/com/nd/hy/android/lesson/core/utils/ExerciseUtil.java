/*
 * Builds a scriptable map of course values and fires an app event for the exercise component.
 * getExerciseBtnFragment uses the synchronous trigger and reads the answers. refreshExerciseView
 * only fires and reads nothing back.
 */
package com.nd.hy.android.lesson.core.utils;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.Map;

/**
 * The exercise component's study button for an exercise course (asked by sync event), and its
 * refresh when the course changes.
 */
public class ExerciseUtil {
    public static final String EVENT_GET_BTN = "ele_exercise_get_course_btn_fragment";
    public static final String EVENT_REFRESH_BTN = "ele_exercise_refresh_course_btn";

    public static Fragment getExerciseBtnFragment(Context context, String courseId, String unLearnTip,
                                                  boolean isShowQa, Map<String, String> qaParams) {
        MapScriptable<String, Object> param = new MapScriptable<>();
        param.put("course_id", courseId);
        param.put("unlearn_tip", unLearnTip);
        param.put("is_show_qa", isShowQa);
        param.put("qa_param", qaParams);
        // The answer array may be null and may hold null entries; both are skipped.
        MapScriptable[] results = AppFactory.instance().triggerEventSync(context, EVENT_GET_BTN, param);
        if (results != null) {
            for (MapScriptable result : results) {
                // The first answer whose "fragment" value is a Fragment wins and later ones are
                // ignored; with none, null is returned.
                if (result != null && result.get("fragment") instanceof Fragment) {
                    return (Fragment) result.get("fragment");
                }
            }
        }
        return null;
    }

    public static void refreshExerciseView(Context context, String courseId, String unLearnTip) {
        MapScriptable<String, Object> param = new MapScriptable<>();
        param.put("course_id", courseId);
        param.put("unlearn_tip", unLearnTip);
        // Unlike the call above, no answer is read, so the caller never learns whether any handler
        // reacted.
        AppFactory.instance().triggerEvent(context, EVENT_REFRESH_BTN, param);
    }
}
