/*
 * Reformats a server time string for display. Null or empty input gives an empty text, and input
 * that can't be parsed comes back unchanged.
 */
package com.nd.hy.ele.android.search.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Turns the server's ISO-8601 time into the "yyyy-MM-dd HH:mm" shown in the rows.
 */
public class TimeUtil {
    private static final String SERVER_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    private static final String SHOW_FORMAT = "yyyy-MM-dd HH:mm";

    public static String transData(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        try {
            // New SimpleDateFormat objects are made on each call because that class isn't
            // thread-safe. parse reads from the start of the text and ignores anything after the
            // seconds.
            Date date = new SimpleDateFormat(SERVER_FORMAT, Locale.getDefault()).parse(time);
            return new SimpleDateFormat(SHOW_FORMAT, Locale.getDefault()).format(date);
        } catch (ParseException e) {
            return time;
        }
    }
}
