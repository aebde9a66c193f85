package com.nd.hy.android.enroll.utils;

/**
 * String checks of the enroll module.
 */
public final class EnrollStringUtil {
    private EnrollStringUtil() {
    }

    /** True for null, empty or blank text. */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }
}
