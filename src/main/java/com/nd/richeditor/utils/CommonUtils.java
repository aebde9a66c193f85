/*
 * Shows the soft keyboard for an edit text, optionally moving the caret to the start of its text
 * first.
 */
package com.nd.richeditor.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * The soft keyboard.
 */
public class CommonUtils {
    public static void showSoftInput(Context context, EditText editText) {
        // A null edit text does nothing, and the keyboard stays hidden.
        if (editText == null) {
            return;
        }
        // Focus is requested first because the input method manager shows the keyboard only for a
        // focused view.
        editText.requestFocus();
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Shows the keyboard with the cursor at the start of the text. */
    public static void showSoftInputSelectionStart(Context context, EditText editText) {
        if (editText == null) {
            return;
        }
        editText.setSelection(0);
        showSoftInput(context, editText);
    }
}
