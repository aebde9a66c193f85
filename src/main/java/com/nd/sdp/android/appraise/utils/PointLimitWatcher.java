/*
 * TextWatcher for a score box. After each edit it parses the trimmed text, and when the value lies
 * outside [min, max] it replaces the text with the nearest bound, puts the caret at its end and
 * shows a toast naming the range.
 */
package com.nd.sdp.android.appraise.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import com.nd.app.preschool.training.R;

/**
 * Keeps a typed score within [min, max]: a value above the maximum is set back to the maximum and
 * one below the minimum to the minimum, with a toast naming the range.
 */
public class PointLimitWatcher implements TextWatcher {

    private final Context mContext;
    private final int mMin;
    private final int mMax;
    private final EditText mEditText;

    public PointLimitWatcher(Context context, int min, int max, EditText editText) {
        mContext = context;
        mMin = min;
        mMax = max;
        mEditText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString().trim();
        // Empty text is left alone, so the box can be cleared while typing.
        if (text.isEmpty()) {
            return;
        }
        int value;
        try {
            value = Integer.parseInt(text);
        } catch (NumberFormatException e) {
            // Text that does not parse, such as a number too large for int, is treated as above
            // the maximum and becomes the maximum.
            value = mMax + 1;
        }
        // Clamps to the range: with min 0 and max 100, 150 becomes 100, -5 becomes 0 and 42 stays.
        int limited = value > mMax ? mMax : (value < mMin ? mMin : value);
        if (limited != value) {
            String limitedText = String.valueOf(limited);
            // setText runs this watcher again, but the new text is within range, so that second
            // pass changes nothing.
            mEditText.setText(limitedText);
            mEditText.setSelection(limitedText.length());
            Toast.makeText(mContext, mContext.getString(R.string.apc_please_enter) + mMin + "-" + mMax
                    + mContext.getString(R.string.apc_points_between), Toast.LENGTH_SHORT).show();
        }
    }
}
