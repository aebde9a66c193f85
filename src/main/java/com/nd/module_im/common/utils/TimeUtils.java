package com.nd.module_im.common.utils;

import android.content.Context;

import com.nd.app.preschool.training.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times as the IM screens show them: the time of day for today, else the date and time.
 */
public final class TimeUtils {
    private TimeUtils() {
    }

    public static String getTimeString(long millis) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        Calendar now = Calendar.getInstance();
        boolean today = then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
        return new SimpleDateFormat(today ? "HH:mm" : "yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * The time a transfer still needs at its speed (bytes a second), as "left mm:ss"; "" while the
     * speed is not known.
     */
    public static String getRemainTimeString(Context context, long transferredBytes, long totalBytes, float speed) {
        if (speed <= 0 || totalBytes <= transferredBytes) {
            return "";
        }
        long seconds = (long) Math.ceil((totalBytes - transferredBytes) / speed);
        return context.getString(R.string.im_chat_file_remain_time,
                String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60));
    }
}
