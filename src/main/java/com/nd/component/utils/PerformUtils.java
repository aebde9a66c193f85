package com.nd.component.utils;

import android.content.Context;

import com.nd.smartcan.commons.util.helper.Tools;

import java.util.Map;

/**
 * Keys for the tabs' saved visibility.
 */
public final class PerformUtils {
    private PerformUtils() {
    }

    /**
     * The url followed by its parameters, as url?k=v&k=v in the map's order; the bare url when there are none.
     */
    public static String joinUrl(String url, Map param) {
        if (url == null) {
            return "";
        }
        StringBuilder joined = new StringBuilder(url);
        if (param != null) {
            char sep = url.indexOf('?') < 0 ? '?' : '&';
            for (Object key : param.keySet()) {
                joined.append(sep).append(key).append('=').append(param.get(key));
                sep = '&';
            }
        }
        return joined.toString();
    }

    /**
     * The prefix of a tab's saved-visibility key: the app's version name and version code.
     */
    public static String saveTabVisibleKey(Context context) {
        return Tools.getVersionName(context) + ":" + Tools.getVersionCode(context) + ":tab_visible:";
    }
}
