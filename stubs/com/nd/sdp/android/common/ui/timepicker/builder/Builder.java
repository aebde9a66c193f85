// Stand-in for the common time picker's builder: the kind of picker and its range.
package com.nd.sdp.android.common.ui.timepicker.builder;

import com.nd.sdp.android.common.ui.timepicker.view.TimePickerDialogFragment;

import java.util.Calendar;

public class Builder {
    private boolean unlimited = true;
    private Calendar minCalendar;
    private Calendar maxCalendar;
    private Calendar currentDate;

    private Builder() {
    }

    /** A picker of a date and a time of day. */
    public static Builder withDateAndTime() {
        return new Builder();
    }

    public Builder setUnlimited(boolean unlimited) {
        this.unlimited = unlimited;
        return this;
    }

    public Builder setMinCalendar(Calendar minCalendar) {
        this.minCalendar = minCalendar;
        return this;
    }

    public Builder setMaxCalendar(Calendar maxCalendar) {
        this.maxCalendar = maxCalendar;
        return this;
    }

    public Builder setCurrentDate(Calendar currentDate) {
        this.currentDate = currentDate;
        return this;
    }

    public TimePickerDialogFragment buildDialogFragment() {
        return TimePickerDialogFragment.newInstance(unlimited ? null : minCalendar, unlimited ? null : maxCalendar,
                currentDate == null ? Calendar.getInstance() : currentDate);
    }
}
