// Stand-in for the base utilities' string checks.
package com.torsavio.smartbaseutils.utils;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
