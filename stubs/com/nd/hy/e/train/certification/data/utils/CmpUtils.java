// Stand-in for the training data library's page-address helper: adds query parameters to a page address.
package com.nd.hy.e.train.certification.data.utils;

import android.net.Uri;

import java.util.Map;

public final class CmpUtils {
    private CmpUtils() {
    }

    /** The address with each parameter appended (encoded) as a query parameter. */
    public static String montageCmpParam(String cmp, Map<String, String> params) {
        StringBuilder builder = new StringBuilder(cmp);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.append(builder.indexOf("?") < 0 ? '?' : '&').append(Uri.encode(entry.getKey()))
                        .append('=').append(Uri.encode(entry.getValue() == null ? "" : entry.getValue()));
            }
        }
        return builder.toString();
    }
}
