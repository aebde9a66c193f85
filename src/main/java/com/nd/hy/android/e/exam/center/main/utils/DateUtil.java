package com.nd.hy.android.e.exam.center.main.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads the server's ISO-8601 times ("2026-12-14T10:00:00.000+0800", the zone and millis optional).
 */
public class DateUtil {
    private static final String[] PATTERNS = {"yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ssZ",
            "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss"};

    /** The time, or null when the text is blank or not a time. */
    public static Date format(String isoTime) {
        if (TextUtils.isEmpty(isoTime)) {
            return null;
        }
        String text = isoTime.replaceAll("([+-]\\d\\d):(\\d\\d)$", "$1$2").replaceAll("Z$", "+0000");
        for (String pattern : PATTERNS) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
                if (!pattern.endsWith("Z")) {
                    format.setTimeZone(TimeZone.getDefault());
                }
                return format.parse(text);
            } catch (ParseException ignored) {
                // next pattern
            }
        }
        return null;
    }

    /** The time in milliseconds, or 0 when there is none. */
    public static long formatLong(String isoTime) {
        Date date = format(isoTime);
        return date == null ? 0 : date.getTime();
    }
}
