/*
 * An EditText length filter that keeps input within max characters as LengthFilter does, and shows
 * a short toast whenever it had to cut or reject input.
 */
package com.nd.ele.android.note.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import com.nd.app.preschool.training.R;

/**
 * 限制字数：超出时截断并提示。
 */
public class MaxToastInputFilter extends InputFilter.LengthFilter {

    private final Context mContext;
    private final int mMax;

    public MaxToastInputFilter(Context context, int max) {
        super(max);
        mContext = context;
        mMax = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence result = super.filter(source, start, end, dest, dstart, dend);
        // LengthFilter returns null when the edit fits unchanged, so non-null means it was
        // trimmed; e.g. max 10 with 9 chars present, pasting 3 keeps 1 and toasts.
        if (result != null) {
            ToastUtils.display(mContext, mContext.getString(R.string.ele_note_max_length_tip, mMax));
        }
        return result;
    }
}
