package com.nd.sdp.android.todosdk.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Task times: the server's time text, the offset between this device's clock and the server's, and
 * the "no deadline" time.
 */
public final class TimeUtils {

    /** A deadline at or after this (year 2100) means the task has none. */
    public static final long INFINITE_TIME = 4102444800000L;

    private static final String SERVER_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    /** Server time minus device time, learned from the server's answers. */
    private static volatile long sServerTimeOffset;

    private TimeUtils() {
    }

    public static void setServerTimeOffset(long offset) {
        sServerTimeOffset = offset;
    }

    /** A time of this device's clock on the server's clock. */
    public static long adjustLocalTimeToServerTime(long localTime) {
        return localTime + sServerTimeOffset;
    }

    public static boolean isInfiniteTime(long time) {
        return time <= 0 || time >= INFINITE_TIME;
    }

    /** The server's text of a time, e.g. "2016-05-20T10:20:30.000+0800". */
    public static String formatServerTime(long time) {
        return new SimpleDateFormat(SERVER_FORMAT, Locale.US).format(new Date(time));
    }

    /** A time from the server's text or from milliseconds as text; 0 for empty or unreadable text. */
    public static long parseServerTime(String text) {
        if (text == null || text.trim().isEmpty()) {
            return 0L;
        }
        try {
            return new SimpleDateFormat(SERVER_FORMAT, Locale.US).parse(text.trim()).getTime();
        } catch (ParseException e) {
            try {
                return Long.parseLong(text.trim());
            } catch (NumberFormatException notNumber) {
                return 0L;
            }
        }
    }
}
