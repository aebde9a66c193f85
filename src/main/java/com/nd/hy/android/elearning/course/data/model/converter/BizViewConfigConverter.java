package com.nd.hy.android.elearning.course.data.model.converter;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.Map;

/**
 * Keeps the course's view switches in a TEXT column of the course info table.
 */
public class BizViewConfigConverter extends JsonTypeConverter<Map<String, Object>> {
    public BizViewConfigConverter() {
        super(new TypeReference<Map<String, Object>>() {
        });
    }
}
