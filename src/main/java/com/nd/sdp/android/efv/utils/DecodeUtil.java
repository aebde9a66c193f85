/*
 * Turns a video's assist text into a list of AssistTypeItem. plain first finds JSON array text in
 * the raw, URL-encoded or Base64 form, and decodeAssistType then parses it.
 */
package com.nd.sdp.android.efv.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.nd.sdp.android.efv.model.AssistTypeItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a video's assist links, passed as a JSON array of {icon, name, url}, URL-encoded or Base64.
 */
public final class DecodeUtil {

    private DecodeUtil() {
    }

    /** The assist links, or null where the text holds none. */
    public static List<AssistTypeItem> decodeAssistType(String assistParams) {
        String json = plain(assistParams);
        if (json == null) {
            return null;
        }
        try {
            // Any element that is not an object throws JSONException, so the whole result becomes
            // null. An empty array "[]" gives an empty list, not null.
            JSONArray array = new JSONArray(json);
            List<AssistTypeItem> items = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                // optString gives "" for a missing key, so an entry without a url still becomes an
                // item.
                items.add(new AssistTypeItem(item.optString("icon"), item.optString("name"), item.optString("url")));
            }
            return items;
        } catch (JSONException e) {
            return null;
        }
    }

    private static String plain(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        String trimmed = text.trim();
        // Raw JSON is accepted before any decoding, so URLDecoder never gets the chance to turn
        // its '+' signs into spaces.
        if (trimmed.startsWith("[")) {
            return trimmed;
        }
        try {
            // Example: "%5B%5D" decodes to "[]" and is returned here.
            String decoded = URLDecoder.decode(trimmed, "UTF-8").trim();
            if (decoded.startsWith("[")) {
                return decoded;
            }
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            // not URL-encoded
        }
        try {
            // This is the last form tried. Text that is not valid Base64 throws
            // IllegalArgumentException, and text that decodes to something other than an array
            // gives null.
            String decoded = new String(Base64.decode(trimmed, Base64.DEFAULT), StandardCharsets.UTF_8).trim();
            return decoded.startsWith("[") ? decoded : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
