// Stand-in for the common time picker: a dialog showing the model's selected range; its confirm
// button gives that range, its cancel button (with the given text) cancels.
package com.nd.sdp.android.common.timepicker2.config;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.nd.sdp.android.common.timepicker2.listener.OnCancelListener;
import com.nd.sdp.android.common.timepicker2.listener.OnSelectResultListener;
import com.nd.sdp.android.common.timepicker2.utils.TimeUtil;
import com.nd.sdp.android.common.ui.calendar2.model.CalendarModel;

import java.util.Calendar;
import java.util.List;

public class TimePickerBuilder {
    private final Activity mActivity;
    private CalendarModel mCalendarModel;
    private String mCancelText;
    private OnSelectResultListener mOnSelectResultListener;
    private OnCancelListener mOnCancelListener;

    public TimePickerBuilder(Activity activity) {
        mActivity = activity;
    }

    public TimePickerBuilder setDisplayType(DisplayType displayType, boolean showTitle) {
        return this;
    }

    public TimePickerBuilder setCalendarModel(CalendarModel calendarModel) {
        mCalendarModel = calendarModel;
        return this;
    }

    public TimePickerBuilder setCancelText(String cancelText) {
        mCancelText = cancelText;
        return this;
    }

    public TimePickerBuilder setOnSelectResultListener(OnSelectResultListener listener) {
        mOnSelectResultListener = listener;
        return this;
    }

    public TimePickerBuilder setOnCancelListener(OnCancelListener listener) {
        mOnCancelListener = listener;
        return this;
    }

    public AlertDialog build() {
        List<Calendar> selected = mCalendarModel == null ? null : mCalendarModel.getSelected();
        final Calendar start = selected == null || selected.isEmpty() ? null : selected.get(0);
        final Calendar end = selected == null || selected.isEmpty() ? null : selected.get(selected.size() - 1);
        final String text = start == null ? "" : TimeUtil.millis2String(start.getTimeInMillis(), "yyyy-MM-dd")
                + " ~ " + TimeUtil.millis2String(end.getTimeInMillis(), "yyyy-MM-dd");
        return new AlertDialog.Builder(mActivity)
                .setMessage(text)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mOnSelectResultListener != null) {
                            mOnSelectResultListener.onSelectResultTime(start, end, text);
                        }
                    }
                })
                .setNegativeButton(mCancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mOnCancelListener != null) {
                            mOnCancelListener.onCancel();
                        }
                    }
                })
                .create();
    }
}
