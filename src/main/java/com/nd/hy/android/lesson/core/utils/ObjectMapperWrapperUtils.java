package com.nd.hy.android.lesson.core.utils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.nd.hy.android.commons.data.ObjectMapperUtils;

/**
 * JSON text of a value with the shared mapper; "" when it can't be written.
 */
public class ObjectMapperWrapperUtils {
    public static String writeValueAsString(Object value) {
        try {
            return ObjectMapperUtils.getMapperInstance().writeValueAsString(value);
        } catch (JsonProcessingException e) {
            return "";
        }
    }
}
