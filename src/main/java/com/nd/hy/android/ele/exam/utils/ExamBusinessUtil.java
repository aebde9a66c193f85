package com.nd.hy.android.ele.exam.utils;

import android.content.Context;

import com.nd.app.preschool.training.R;

import java.util.Locale;

/**
 * Time texts of the exam pages.
 */
public class ExamBusinessUtil {

    /** Seconds as "x hours y minutes z seconds", leaving out the leading zero parts. */
    public static String formatRemainTime(Context context, long seconds) {
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long rest = seconds % 60;
        if (hours > 0) {
            return context.getString(R.string.hyee_time_hour_minute_second, hours, minutes, rest);
        }
        if (minutes > 0) {
            return context.getString(R.string.hyee_time_minute_second, minutes, rest);
        }
        return context.getString(R.string.hyee_time_second, rest);
    }

    /** Seconds as "HH:mm:ss". */
    public static String calculateCostTime(long seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
