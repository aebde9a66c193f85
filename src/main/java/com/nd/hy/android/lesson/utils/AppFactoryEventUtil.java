package com.nd.hy.android.lesson.utils;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.List;
import java.util.Map;

/**
 * What the business course asks other components by event.
 */
public class AppFactoryEventUtil {
    public static final String ELENROLL_GET_ENROLL_INFOS = "ELENROLL_GET_ENROLL_INFOS";

    /**
     * The enroll component's information about the user's enrollment in each unit, by unit id; null
     * where no component answers.
     */
    @SuppressWarnings("unchecked")
    public static Map<String, Map<String, Object>> getEnrollInfos(Context context, List<String> unitIds) {
        MapScriptable<String, Object> param = new MapScriptable<>();
        param.put("KEY_ELENROLL_UNIT_IDS", unitIds);
        MapScriptable[] results = AppFactory.instance().triggerEventSync(context, ELENROLL_GET_ENROLL_INFOS, param);
        if (results != null) {
            for (MapScriptable result : results) {
                if (result != null && result.get("KEY_ELENROLL_INFOS") instanceof Map) {
                    return (Map<String, Map<String, Object>>) result.get("KEY_ELENROLL_INFOS");
                }
            }
        }
        return null;
    }
}
