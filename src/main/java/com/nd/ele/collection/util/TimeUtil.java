/*
 * Formats how long ago an item was collected, measured against a now value supplied by the caller.
 */
package com.nd.ele.collection.util;

import android.content.Context;

import com.nd.app.preschool.training.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 收藏时间的显示：一分钟内为“刚刚”，一小时内为几分钟前，当天为几小时前，当年为月-日，更早为年-月-日。
 */
public final class TimeUtil {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;

    private TimeUtil() {
    }

    public static String formatCollectTime(Context context, long time, long now) {
        // A time later than now gives a negative diff and so the just-now text.
        long diff = now - time;
        if (diff < MINUTE) {
            return context.getString(R.string.ele_collect_time_just_now);
        }
        if (diff < HOUR) {
            // Integer division floors, e.g. 119 seconds shows 1 minute.
            return context.getString(R.string.ele_collect_time_minutes_ago, diff / MINUTE);
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(now);
        boolean sameYear = then.get(Calendar.YEAR) == current.get(Calendar.YEAR);
        // The same day is checked by year and day of year in the default time zone; e.g. 08:00
        // seen at 20:30 the same day gives 12 hours, while 22:00 yesterday seen at 01:00 falls
        // through to a date.
        if (sameYear && then.get(Calendar.DAY_OF_YEAR) == current.get(Calendar.DAY_OF_YEAR)) {
            return context.getString(R.string.ele_collect_time_hours_ago, diff / HOUR);
        }
        String pattern = sameYear ? "MM-dd" : "yyyy-MM-dd";
        // A new formatter is made on each call, so no SimpleDateFormat is shared between threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
