package com.nd.hy.android.platform.course.core.utils;

import java.util.Map;

/**
 * Reads a course's view switches (biz_view_config).
 */
public class BizViewUtil {

    /** Ratings are shown unless the config switches "evaluate" off. */
    public static boolean evaluateEnabled(Map<String, Object> bizViewConfig) {
        if (bizViewConfig == null || !bizViewConfig.containsKey("evaluate")) {
            return true;
        }
        Object value = bizViewConfig.get("evaluate");
        return Boolean.TRUE.equals(value) || "true".equals(String.valueOf(value));
    }

    /**
     * The calendar button shows only where the config switches "calendar" on (its "enabled" value).
     */
    public static boolean calendarEnabled(Map<String, Map> bizViewConfig) {
        Map calendar = bizViewConfig == null ? null : bizViewConfig.get("calendar");
        if (calendar == null) {
            return false;
        }
        Object value = calendar.get("enabled");
        return Boolean.TRUE.equals(value) || "true".equals(String.valueOf(value));
    }
}
