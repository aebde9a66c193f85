// Stand-in for the IM common library's string helpers: a number from text, 0 when it is none.
package com.nd.sdp.im.common.utils.string;

public final class StringUtils {
    private StringUtils() {
    }

    public static long getLong(String text) {
        try {
            return text == null ? 0 : Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
