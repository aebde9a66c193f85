/*
 * Wraps one shared Jackson mapper that ignores JSON properties the target class lacks. readValue
 * and writeValueAsString turn any IOException into a null result, so callers must check for null
 * instead of catching.
 */
package com.nd.ele.exercise.utils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/**
 * Jackson 读写 JSON；出错时返回 null，不抛出。
 */
public final class ObjectMapperWrapperUtils {

    /**
     * getMapper hands out this same instance, so reconfiguring it also changes how readValue and
     * writeValueAsString behave.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private ObjectMapperWrapperUtils() {
    }

    public static ObjectMapper getMapper() {
        return MAPPER;
    }

    public static <T> T readValue(String json, Class<T> clazz) {
        try {
            return MAPPER.readValue(json, clazz);
        } catch (IOException e) {
            return null;
        }
    }

    public static String writeValueAsString(Object value) {
        try {
            return MAPPER.writeValueAsString(value);
        } catch (IOException e) {
            return null;
        }
    }
}
