package com.nd.sdp.android.learning.card.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times of the learning cards: the server's ISO 8601 time text shown as "yyyy-MM-dd HH:mm".
 */
public final class TimeUtils {

    private static final String[] SERVER_FORMATS = {"yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ssZ",
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX"};

    private TimeUtils() {
    }

    /** The time in this device's zone; text that is no server time is given back as it is. */
    public static String formatToYMDHM(String serverTime) {
        for (String format : SERVER_FORMATS) {
            try {
                Date date = new SimpleDateFormat(format, Locale.US).parse(serverTime);
                return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(date);
            } catch (ParseException e) {
                // try the next form
            }
        }
        return serverTime;
    }
}
