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
}
