package com.nd.hy.android.lesson.core.utils;

import java.util.Map;

/**
 * Reads a business course's view switches (biz_view_config).
 */
public class BizViewUtil {

    /** Ratings are shown unless the config switches "evaluate" off. */
    public static boolean evaluateEnabled(Map<String, Object> bizViewConfig) {
        return isOn(bizViewConfig, "evaluate", true);
    }

    /** The sessions (rooms) of an offline course are shown where the config switches "room" on. */
    public static boolean roomEnabled(Map<String, Object> bizViewConfig) {
        return isOn(bizViewConfig, "room", false);
    }

    /** The number of exams the course holds ("exam_count"), 0 when not given. */
    public static int getExamCount(Map<String, Object> bizViewConfig) {
        Object value = bizViewConfig == null ? null : bizViewConfig.get("exam_count");
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value == null ? 0 : Integer.parseInt(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean isOn(Map<String, Object> bizViewConfig, String key, boolean whenMissing) {
        if (bizViewConfig == null || !bizViewConfig.containsKey(key)) {
            return whenMissing;
        }
        Object value = bizViewConfig.get(key);
        if (value instanceof Map) {
            value = ((Map) value).get("enabled");
        }
        return Boolean.TRUE.equals(value) || "true".equals(String.valueOf(value));
    }
}
