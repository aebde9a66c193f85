package com.nd.hy.android.lesson.utils;

/**
 * Course intros come as HTML fragments; the web view is given a whole page that fits the screen.
 */
public class HtmlUtils {
    public static String normalizeHtml(String fragment) {
        if (fragment.contains("<html")) {
            return fragment;
        }
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"/></head><body>"
                + fragment + "</body></html>";
    }
}
