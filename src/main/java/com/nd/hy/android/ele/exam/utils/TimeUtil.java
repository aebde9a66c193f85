package com.nd.hy.android.ele.exam.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the exam pages.
 */
public class TimeUtil {
    private static final String[] ISO_FORMATS = {"yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mm:ss"};

    /** An ISO 8601 time as "yyyy-MM-dd HH:mm" in the device's zone; "" when it can't be read. */
    public static String isoToDateString(String isoTime) {
        if (isoTime == null) {
            return "";
        }
        for (String format : ISO_FORMATS) {
            try {
                Date date = new SimpleDateFormat(format, Locale.US).parse(isoTime);
                return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date);
            } catch (ParseException e) {
                // try the next form
            }
        }
        return "";
    }
}
