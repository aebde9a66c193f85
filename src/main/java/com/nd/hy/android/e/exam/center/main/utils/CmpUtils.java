/*
 * Appends encoded query parameters to a page address, skipping those with empty values.
 */
package com.nd.hy.android.e.exam.center.main.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;

/**
 * Builds page addresses.
 */
public class CmpUtils {

    /** The address with the non-empty parameters appended as an encoded query. */
    public static String montageCmpParam(String url, Map<String, String> params) {
        StringBuilder builder = new StringBuilder(url);
        char separator = url.contains("?") ? '&' : '?';
        // Parameters follow the map's iteration order.
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (!TextUtils.isEmpty(param.getValue())) {
                builder.append(separator).append(param.getKey()).append('=').append(Uri.encode(param.getValue()));
                separator = '&';
            }
        }
        return builder.toString();
    }
}
