/*
 * Every switch goes through one lookup. A null config or a missing key counts as on; otherwise
 * only Boolean.TRUE or a value whose text is exactly "true" is on.
 */
package com.nd.hy.android.e.train.certification.library.utils;

import java.util.Map;

/**
 * Reads a train's view switches (biz_view_config): which tabs and entries the train shows. A switch
 * that is missing counts as on; the exam count is the config's "exam_count".
 */
public class BizViewUtil {

    public static boolean courseEnabled(Map<String, Object> bizViewConfig) {
        return enabled(bizViewConfig, "course");
    }

    public static boolean examEnabled(Map<String, Object> bizViewConfig) {
        return enabled(bizViewConfig, "exam");
    }

    public static boolean certEnabled(Map<String, Object> bizViewConfig) {
        return enabled(bizViewConfig, "certificate");
    }

    public static boolean evaluateEnabled(Map<String, Object> bizViewConfig) {
        return enabled(bizViewConfig, "evaluate");
    }

    public static boolean rankEnabled(Map<String, Object> bizViewConfig) {
        return enabled(bizViewConfig, "rank");
    }

    public static boolean levelGameEnabled(Map<String, Object> bizViewConfig) {
        return enabled(bizViewConfig, "level_game");
    }

    public static int getExamCount(Map<String, Object> bizViewConfig) {
        Object value = bizViewConfig == null ? null : bizViewConfig.get("exam_count");
        // Any Number is truncated to int, so 3.7 gives 3. A string such as "3", a null config or a
        // missing key gives 0.
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    private static boolean enabled(Map<String, Object> bizViewConfig, String key) {
        if (bizViewConfig == null || !bizViewConfig.containsKey(key)) {
            return true;
        }
        Object value = bizViewConfig.get(key);
        // Case matters and other types fail: {"exam": "true"} is on, while "TRUE", 1 and an
        // explicit null (read as "null") are off.
        return Boolean.TRUE.equals(value) || "true".equals(String.valueOf(value));
    }
}
