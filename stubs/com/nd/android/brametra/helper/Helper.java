// Stand-in for the shared helper library: date text in a pattern, both ways.
package com.nd.android.brametra.helper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class Helper {
    private Helper() {
    }

    /** The date of a text in a pattern, or null when the text doesn't match. */
    public static Date string2Date(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String date2String(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
