package com.nd.hy.android.lesson.core.utils;

import java.util.Map;

/**
 * Reads a business course's view switches (biz_view_config): the intro's rating and the catalogue
 * show unless switched off, the other tabs and menus only where switched on.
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

    public static boolean catalogueEnabled(Map<String, Object> bizViewConfig) {
        return isOn(bizViewConfig, "catalogue", true);
    }

    public static boolean knowledgeMapEnabled(Map<String, Object> bizViewConfig) {
        return isOn(bizViewConfig, "knowledge_map", false);
    }

    public static boolean examEnabled(Map<String, Object> bizViewConfig) {
        return isOn(bizViewConfig, "exam", false);
    }

    public static boolean noteEnabled(Map<String, Object> bizViewConfig) {
        return isOn(bizViewConfig, "note", false);
    }

    public static boolean faqEnabled(Map<String, Object> bizViewConfig) {
        return isOn(bizViewConfig, "faq", false);
    }

    public static boolean pkEnabled(Map<String, Object> bizViewConfig) {
        return isOn(bizViewConfig, "pk", false);
    }

    public static boolean certEnabled(Map<String, Object> bizViewConfig) {
        return isOn(bizViewConfig, "cert", false);
    }

    public static boolean levelGameEnabled(Map<String, Object> bizViewConfig) {
        return isOn(bizViewConfig, "level_game", false);
    }

    public static boolean exerciseReportEnabled(Map<String, Object> bizViewConfig) {
        return isOn(bizViewConfig, "exercise_report", false);
    }

    public static boolean rankEnabled(Map<String, Object> bizViewConfig) {
        return isOn(bizViewConfig, "rank", false);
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
