// Stand-in for the maker's string helpers.
package com.nd.smartcan.commons.util.language;

public final class StringUtils {
    private StringUtils() {
    }

    /** The number the text holds, or the default when it holds none. */
    public static long parseStringToLong(String text, long defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** Whether the text is null or empty. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
