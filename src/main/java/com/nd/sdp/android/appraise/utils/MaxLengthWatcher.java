/*
 * TextWatcher that cuts an EditText back to a fixed length after each edit and shows the given tip
 * as a toast. Only afterTextChanged does any work.
 */
package com.nd.sdp.android.appraise.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Cuts the text of an edit box back to a maximum length, with a toast, when input goes past it.
 */
public class MaxLengthWatcher implements TextWatcher {

    private final Context mContext;
    private final int mMaxLength;
    private final EditText mEditText;
    private final String mTip;

    public MaxLengthWatcher(Context context, int maxLength, EditText editText, String tip) {
        mContext = context;
        mMaxLength = maxLength;
        mEditText = editText;
        mTip = tip;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > mMaxLength) {
            // Clamps the caret to the new end before deleting, e.g. with limit 200, a
            // 205-character text and the caret at 203, the caret goes to 200.
            int selection = Math.min(mEditText.getSelectionEnd(), mMaxLength);
            // Deleting changes the Editable in place, so this method runs again; that time the
            // length is within the limit and nothing happens.
            s.delete(mMaxLength, s.length());
            // max with 0 covers getSelectionEnd returning -1 when the box has no selection.
            mEditText.setSelection(Math.max(selection, 0));
            Toast.makeText(mContext, mTip, Toast.LENGTH_SHORT).show();
        }
    }
}
