package com.nd.hy.android.sdp.qa.view.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The service's times ("yyyy-MM-dd'T'HH:mm:ss.SSSZ") and how they are shown ("yyyy-MM-dd HH:mm").
 */
public final class DateUtil {
    private static final String SERVICE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    private static final String SHOWN_FORMAT = "yyyy-MM-dd HH:mm";

    private DateUtil() {
    }

    /** The time as shown; the text as it is where it isn't a service time. */
    public static String transferDate(String serviceTime) {
        if (serviceTime == null) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat(SERVICE_FORMAT, Locale.US).parse(serviceTime);
            return new SimpleDateFormat(SHOWN_FORMAT, Locale.getDefault()).format(date);
        } catch (ParseException e) {
            return serviceTime;
        }
    }

    /** Now, as a service time. */
    public static String getCurrentDateTimeStr() {
        return new SimpleDateFormat(SERVICE_FORMAT, Locale.US).format(new Date());
    }
}
