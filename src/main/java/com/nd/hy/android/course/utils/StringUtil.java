package com.nd.hy.android.course.utils;

/**
 * Text checks of the course pages.
 */
public class StringUtil {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
