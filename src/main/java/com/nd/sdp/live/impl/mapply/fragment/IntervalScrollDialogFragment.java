/*
 * Shows a duration picker dialog whose items are hour values built from min, max and step held in
 * the fragment arguments. getValues turns the range into display strings, onCreateDialog lists
 * them, and a tap hands the chosen string to the listener set with setListener. The listener is
 * kept in a field, not in the arguments, so it has to be set again if the system recreates the
 * dialog.
 */
package com.nd.sdp.live.impl.mapply.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.nd.app.preschool.training.R;
import com.nd.sdp.live.impl.mapply.widget.ApplyIntervalDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 时长选择框：从 min（不含）到 max 每隔 step 小时一项
 */
public class IntervalScrollDialogFragment extends DialogFragment {
    private static final String KEY_MIN = "min";
    private static final String KEY_MAX = "max";
    private static final String KEY_STEP = "step";

    private ApplyIntervalDialog.IClickListener listener;

    /**
     * min is an int while max and step are floats, so min 0, max 3 and step 0.5 give half-hour
     * steps.
     */
    public static IntervalScrollDialogFragment newInstance(int min, float max, float step) {
        IntervalScrollDialogFragment fragment = new IntervalScrollDialogFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_MIN, min);
        args.putFloat(KEY_MAX, max);
        args.putFloat(KEY_STEP, step);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(ApplyIntervalDialog.IClickListener listener) {
        this.listener = listener;
    }

    /** 可选的时长，如 0.5、1、1.5 … */
    public List<String> getValues() {
        List<String> values = new ArrayList<>();
        float step = getArguments().getFloat(KEY_STEP);
        float max = getArguments().getFloat(KEY_MAX);
        // Counting starts one step above min, so min itself is never offered; with min 0, max 2
        // and step 0.5 the loop yields 0.5, 1.0, 1.5 and 2.0.
        for (float hours = getArguments().getInt(KEY_MIN) + step; hours <= max; hours += step) {
            // Whole values drop the decimal, so 1.0 becomes "1" while 1.5 stays "1.5".
            values.add(hours == (int) hours ? String.valueOf((int) hours) : String.valueOf(hours));
        }
        return values;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The list is captured as final so a click index maps to the same strings the dialog
        // shows.
        final List<String> values = getValues();
        return new AlertDialog.Builder(getContext())
                .setTitle(R.string.ndl_apply_form_duration)
                .setItems(values.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onResult(values.get(which));
                        }
                    }
                })
                .create();
    }
}
