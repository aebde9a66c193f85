package com.nd.hy.android.e.train.certification.library.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reads the gateway's times ("2017-03-01T08:00:00.000+0800").
 */
public class DateUtil {
    private static final String[] PATTERNS = {"yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};

    /** The time, or null when it is empty or unreadable. */
    public static Date format(String time) {
        if (time == null || time.isEmpty()) {
            return null;
        }
        for (String pattern : PATTERNS) {
            try {
                return new SimpleDateFormat(pattern, Locale.US).parse(time);
            } catch (ParseException e) {
                // next pattern
            }
        }
        return null;
    }

    /** The time in milliseconds, 0 when it is empty or unreadable. */
    public static long formatLong(String time) {
        Date date = format(time);
        return date == null ? 0 : date.getTime();
    }
}
