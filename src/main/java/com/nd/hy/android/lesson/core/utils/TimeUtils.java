package com.nd.hy.android.lesson.core.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The course service's ISO times and how the pages show them.
 */
public class TimeUtils {
    private static final String[] ISO_FORMATS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss"};

    /** The time of an ISO 8601 text; the epoch when the text can't be read. */
    public static Date isoToDate(String iso) {
        if (iso != null) {
            for (String format : ISO_FORMATS) {
                try {
                    return new SimpleDateFormat(format, Locale.US).parse(iso);
                } catch (ParseException | IllegalArgumentException e) {
                    // the next format
                }
            }
        }
        return new Date(0);
    }

    /** Date and time to the minute, as "yyyy-MM-dd HH:mm". */
    public static String getDateWholeStr(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date);
    }

    /** The time of an ISO 8601 text in ms since the epoch. */
    public static long formatLong(String iso) {
        return isoToDate(iso).getTime();
    }

    /** The day, as "yyyy-MM-dd". */
    public static String getDateStr(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }
}
