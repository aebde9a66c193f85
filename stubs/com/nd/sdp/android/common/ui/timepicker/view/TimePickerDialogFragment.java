// Stand-in for the common time picker dialog: a date picker and a time picker; OK hands the picked time
// (kept within the range) to the listener.
package com.nd.sdp.android.common.ui.timepicker.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.nd.sdp.android.common.ui.timepicker.OnResultListener;
import com.nd.sdp.android.common.ui.timepicker.data.TimePickerResult;

import java.util.Calendar;

public class TimePickerDialogFragment extends DialogFragment {
    private Calendar min;
    private Calendar max;
    private Calendar current;
    private OnResultListener listener;

    public static TimePickerDialogFragment newInstance(Calendar min, Calendar max, Calendar current) {
        TimePickerDialogFragment fragment = new TimePickerDialogFragment();
        fragment.min = min;
        fragment.max = max;
        fragment.current = current;
        return fragment;
    }

    public void setOnResultListener(OnResultListener listener) {
        this.listener = listener;
    }

    /** Hands the time to the listener, kept within the range. */
    public void deliver(Calendar picked) {
        if (min != null && picked.before(min)) {
            picked = (Calendar) min.clone();
        }
        if (max != null && picked.after(max)) {
            picked = (Calendar) max.clone();
        }
        if (listener != null) {
            listener.onResult(new TimePickerResult(picked));
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final DatePicker datePicker = new DatePicker(getContext());
        final TimePicker timePicker = new TimePicker(getContext());
        Calendar start = current == null ? Calendar.getInstance() : current;
        datePicker.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        timePicker.setCurrentHour(start.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(start.get(Calendar.MINUTE));
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(datePicker);
        layout.addView(timePicker);
        return new AlertDialog.Builder(getContext())
                .setView(layout)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        Calendar picked = Calendar.getInstance();
                        picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                                timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);
                        deliver(picked);
                    }
                })
                .create();
    }
}
