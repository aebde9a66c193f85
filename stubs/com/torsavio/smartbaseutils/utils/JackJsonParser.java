// Stand-in for the base utilities' Jackson parser.
package com.torsavio.smartbaseutils.utils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

public class JackJsonParser {
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    public String parseJson(Object object) throws JsonProcessingException {
        return MAPPER.writeValueAsString(object);
    }

    public <T> T parseObject(String json, Class<T> type) throws IOException {
        return MAPPER.readValue(json, type);
    }
}
