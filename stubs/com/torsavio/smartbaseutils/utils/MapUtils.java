// Stand-in for the base utilities' map helper.
package com.torsavio.smartbaseutils.utils;

import java.util.Map;

public final class MapUtils {
    private MapUtils() {
    }

    public static boolean isEmpty(Map map) {
        return map == null || map.isEmpty();
    }
}
