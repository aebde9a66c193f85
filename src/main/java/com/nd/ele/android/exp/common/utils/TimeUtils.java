package com.nd.ele.android.exp.common.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times of the exam player's servers (ISO 8601 with the zone as +0800) and how they are shown.
 */
public final class TimeUtils {
    private static final String TAG = "TimeUtils";
    private static final String ISO_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    private static final String ISO_FORMAT_NO_MILLIS = "yyyy-MM-dd'T'HH:mm:ssZ";

    private TimeUtils() {
    }

    /** The date of an ISO time, null when it is empty or not one. */
    public static Date isoToDate(String iso) {
        if (TextUtils.isEmpty(iso)) {
            return null;
        }
        for (String pattern : new String[]{ISO_FORMAT, ISO_FORMAT_NO_MILLIS}) {
            try {
                return new SimpleDateFormat(pattern, Locale.US).parse(iso);
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        ExpLog.w(TAG, "not an ISO time: " + iso);
        return null;
    }

    /** Milliseconds of an ISO time, 0 when it can't be read. */
    public static long formatLong(String iso) {
        Date date = isoToDate(iso);
        return date == null ? 0 : date.getTime();
    }

    public static String dateToString(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** An ISO time as year-month-day hour:minute. */
    public static String dateToYMDhhmmString(String iso) {
        return dateToString(isoToDate(iso), "yyyy-MM-dd HH:mm");
    }

    /** Seconds left as hh:mm:ss. */
    public static String formatCompetitionTime(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
