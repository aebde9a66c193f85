// Stand-in for the app factory's page-address and resource-path helpers, and the JSON answers of
// JS-bridge calls ({"success": ..., "message": ...} or {"success": ..., key: value}).
package com.nd.smartcan.appfactory.utils;

import android.content.Context;

import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ProtocolUtils {
    private ProtocolUtils() {
    }

    /** The URL without its query parameters. */
    public static String deleteParamData(String url) {
        if (url == null) {
            return null;
        }
        int query = url.indexOf('?');
        return query < 0 ? url : url.substring(0, query);
    }

    /** The query parameters of a page address; empty where it has none. */
    public static Map<String, String> parseParam(String url) {
        return url == null ? new LinkedHashMap<String, String>() : new PageUri(url).getParam();
    }

    /** The app's drawable of that name ("drawable://name" or a bare name), or 0. */
    public static int getDrawableId(Context context, String path) {
        if (path == null || path.isEmpty()) {
            return 0;
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        if (dot > 0) {
            name = name.substring(0, dot);
        }
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /** The text with its %-escapes decoded (UTF-8); the text as it is where it can't be decoded. */
    public static String UriDecode(String text) {
        if (text == null) {
            return null;
        }
        try {
            return java.net.URLDecoder.decode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    /** The text %-escaped (UTF-8) for a URI parameter. */
    public static String UriEncode(String text) {
        if (text == null) {
            return null;
        }
        try {
            return java.net.URLEncoder.encode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getErrorMessage(boolean success, String message) {
        org.json.JSONObject answer = new org.json.JSONObject();
        try {
            answer.put("success", success);
            answer.put("message", message);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        return answer.toString();
    }

    public static String getSuccessMessage(boolean success, String key, String value) {
        org.json.JSONObject answer = new org.json.JSONObject();
        try {
            answer.put("success", success);
            answer.put(key, value);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        return answer.toString();
    }
}
