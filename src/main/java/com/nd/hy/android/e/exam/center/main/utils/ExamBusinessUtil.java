package com.nd.hy.android.e.exam.center.main.utils;

import android.content.Context;

/**
 * Business texts of the exam centre.
 */
public class ExamBusinessUtil {

    /** A time span in seconds as the remaining-time text. */
    public static String formatRemainTime(Context context, long seconds) {
        return TimeUtils.formatRemain(context, seconds);
    }
}
