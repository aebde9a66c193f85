package com.nd.android.weiboui.utils;

import android.text.TextUtils;

/**
 * Business context ids of posts.
 */
public class ContextIdUtils {
    /** The id as the cache keeps it: "" for none. */
    public static String normalizeBizContextId(String bizContextId) {
        return TextUtils.isEmpty(bizContextId) ? "" : bizContextId.trim();
    }
}
