/*
 * Turns a field into JSON text for its column and back, using one shared mapper for every
 * subclass; a subclass only passes the TypeReference that fixes the generic type to read. Null
 * maps to null in both directions, and a Jackson failure is rethrown unchecked as
 * IllegalArgumentException.
 */
package com.nd.hy.android.elearning.course.data.model.converter;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.io.IOException;

/**
 * Keeps a field that SQLite can't hold (a list, a map) in a TEXT column as its JSON.
 */
public abstract class JsonTypeConverter<T> extends TypeConverter<String, T> {
    /**
     * Unknown JSON keys are skipped, so text saved with extra fields still reads back.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private final TypeReference<T> mType;

    protected JsonTypeConverter(TypeReference<T> type) {
        mType = type;
    }

    @Override
    public String getDBValue(T model) {
        if (model == null) {
            return null;
        }
        try {
            return MAPPER.writeValueAsString(model);
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public T getModelValue(String data) {
        if (data == null) {
            return null;
        }
        try {
            return MAPPER.readValue(data, mType);
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
