package com.nd.ele.android.exp.core.utils;

import java.util.Map;

/**
 * The view switches a business sends with its details (biz_view_config).
 */
public final class BizViewUtil {
    private static final String KEY_RANK = "rank_enabled";

    private BizViewUtil() {
    }

    /** The ranking shows unless the switches turn it off. */
    public static boolean rankEnabled(Map<String, Object> bizViewConfig) {
        return bizViewConfig == null || !Boolean.FALSE.equals(bizViewConfig.get(KEY_RANK));
    }
}
