package com.nd.android.weiboui.utils.common;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.android.weiboui.utils.weibo.LogUtils;

import java.io.IOException;

/**
 * JSON reading of the weibo module.
 */
public class JsonUtils2 {
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    /** The JSON read as the type, or null when it cannot be read. */
    public static <T> T fromJson(String json, TypeReference<T> type) {
        try {
            return MAPPER.readValue(json, type);
        } catch (IOException e) {
            LogUtils.d("JsonUtils2", "fromJson err:" + e.getMessage());
            return null;
        }
    }
}
