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
}
