// Stand-in for the app factory's page-address helpers.
package com.nd.smartcan.appfactory.utils;

import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ProtocolUtils {
    private ProtocolUtils() {
    }

    /** The query parameters of a page address; empty where it has none. */
    public static Map<String, String> parseParam(String url) {
        return url == null ? new LinkedHashMap<String, String>() : new PageUri(url).getParam();
    }
}
