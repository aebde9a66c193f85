// Stand-in for the maker's map helpers.
package com.nd.smartcan.commons.util.language;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MapHelper {
    private MapHelper() {
    }

    /** A new modifiable map with each value as a string; an empty map for null. */
    public static Map<String, String> cast(Map<String, Object> map) {
        Map<String, String> cast = new LinkedHashMap<>();
        if (map != null) {
            for (Map.Entry<String, Object> e : map.entrySet()) {
                cast.put(e.getKey(), e.getValue() == null ? null : String.valueOf(e.getValue()));
            }
        }
        return cast;
    }

    /** The value under key as a long; the default when missing or not a number. */
    public static long getLongValueByKey(Map<String, Object> map, String key, long defaultValue) {
        Object value = map == null ? null : map.get(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return value == null ? defaultValue : Long.parseLong(String.valueOf(value));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** The value under key as a string; the default when missing. */
    public static String getStringValueByKey(Map<String, Object> map, String key, String defaultValue) {
        Object value = map == null ? null : map.get(key);
        return value == null ? defaultValue : String.valueOf(value);
    }
}
