package com.nd.sdp.android.todoui.support.dialog;

import java.util.Calendar;

/**
 * Day boundaries of deadlines.
 */
public final class InvitationEditView {

    private InvitationEditView() {
    }

    /** The last millisecond (23:59:59.999) of the day of the given time. */
    public static long endInDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTimeInMillis();
    }
}
