package com.nd.hy.android.sdp.qa.view.utils;

import android.content.Context;

import com.nd.cloudatlas.CloudAtlas;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports a Q&A page point (a key and its value) to the user-action analytics, with custom
 * attributes where given.
 */
public final class BuryPointUtil {

    private BuryPointUtil() {
    }

    public static void dataFusionCommon(Context context, String key, String value) {
        dataFusionWithCusttomAttr(context, key, value, null);
    }

    public static void dataFusionWithCusttomAttr(Context context, String key, String value, Map<String, String> attributes) {
        Map<String, String> extra = attributes == null ? new HashMap<String, String>() : new HashMap<>(attributes);
        extra.put("value", value);
        CloudAtlas.onEvent(key, extra);
    }
}
