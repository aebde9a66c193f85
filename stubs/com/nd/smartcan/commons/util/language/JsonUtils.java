// Stand-in for the maker's JSON helpers, over Jackson.
package com.nd.smartcan.commons.util.language;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class JsonUtils {
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private JsonUtils() {
    }

    public static Map json2map(String json) throws IOException {
        return MAPPER.readValue(json, Map.class);
    }

    public static List json2list(String json) throws IOException {
        return MAPPER.readValue(json, List.class);
    }

    public static <T> List<T> json2list(String json, Class<T> type) throws IOException {
        return MAPPER.readValue(json, MAPPER.getTypeFactory().constructCollectionType(List.class, type));
    }

    public static <T> T json2pojo(String json, Class<T> type) throws IOException {
        return MAPPER.readValue(json, type);
    }

    public static String obj2json(Object object) throws IOException {
        return MAPPER.writeValueAsString(object);
    }

    public static String list2jsonStr(List<?> list) throws IOException {
        return MAPPER.writeValueAsString(list);
    }
}
