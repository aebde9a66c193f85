package com.nd.hy.android.e.exam.center.main.utils;

import android.content.Context;

import com.nd.app.preschool.training.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time texts of the exam centre pages.
 */
public class TimeUtils {

    public static long formatLong(String isoTime) {
        return DateUtil.formatLong(isoTime);
    }

    public static String dateToString(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** "yyyy-MM-dd HH:mm" of an ISO time. */
    public static String isoToDateString(String isoTime) {
        return dateToString(DateUtil.format(isoTime), "yyyy-MM-dd HH:mm");
    }

    public static String isoToDateString(long millis) {
        return millis <= 0 ? "" : dateToString(new Date(millis), "yyyy-MM-dd HH:mm");
    }

    /** "MM-dd HH:mm" of an ISO time. */
    public static String dateToHhmmString(String isoTime) {
        return dateToString(DateUtil.format(isoTime), "MM-dd HH:mm");
    }

    /** "hh : mm : ss" of a number of seconds; whole days are counted as hours. */
    public static String formatCompetitionTime(long seconds) {
        long s = Math.max(0, seconds);
        return String.format(Locale.US, "%02d : %02d : %02d", s / 3600, s / 60 % 60, s % 60);
    }

    /** A duration in seconds as hours, minutes and seconds, leaving out the leading zero parts. */
    public static String formatRemain(Context context, long seconds) {
        long s = Math.max(0, seconds);
        long hours = s / 3600;
        long minutes = s / 60 % 60;
        if (hours > 0) {
            return context.getString(R.string.hyeec_time_hour_minute_second, hours, minutes, s % 60);
        }
        if (minutes > 0) {
            return context.getString(R.string.hyeec_time_minute_second, minutes, s % 60);
        }
        return context.getString(R.string.hyeec_time_second, s);
    }
}
