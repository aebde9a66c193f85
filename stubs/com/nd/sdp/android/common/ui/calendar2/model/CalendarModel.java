// Stand-in for the common calendar's model: the selected days, one or a range.
package com.nd.sdp.android.common.ui.calendar2.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarModel {
    private final List<Calendar> mSelected = new ArrayList<>();
    private boolean mRangeMode;

    public CalendarModel(Context context) {
    }

    public void setRangeMode(boolean rangeMode) {
        mRangeMode = rangeMode;
    }

    public boolean isRangeMode() {
        return mRangeMode;
    }

    public void addSelect(Calendar day) {
        mSelected.add(day);
    }

    public List<Calendar> getSelected() {
        return mSelected;
    }
}
