// Stand-in for the training data library's JSON helper: reads an object of a type from JSON text.
package com.nd.hy.e.train.certification.data.utils;

import com.nd.hy.e.train.certification.data.service.TrainClient;

import java.io.IOException;

public final class JSONUtil {
    private JSONUtil() {
    }

    /** The object the JSON text holds, or null for empty or unreadable text. */
    public static <T> T parseObject(String json, Class<T> type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return TrainClient.getMapper().readValue(json, type);
        } catch (IOException e) {
            return null;
        }
    }
}
