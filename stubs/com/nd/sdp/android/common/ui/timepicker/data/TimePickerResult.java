// Stand-in for the common time picker's result: the picked time (solar calendar).
package com.nd.sdp.android.common.ui.timepicker.data;

import java.util.Calendar;

public class TimePickerResult {
    private final Calendar calendar;

    public TimePickerResult(Calendar calendar) {
        this.calendar = calendar;
    }

    public Calendar getSonarCalendar() {
        return calendar;
    }
}
