package com.nd.schoollife.common.utils.ui;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Shows and hides the soft keyboard for an edit text of a screen.
 */
public class InputMethodHelper {
    private final InputMethodManager inputMethodManager;

    public InputMethodHelper(Activity activity) {
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public void showSoftInput(EditText editText) {
        editText.requestFocus();
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideSoftInput(EditText editText) {
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /** Puts the caret into the edit text, at the end of its text, and shows the keyboard. */
    public void requestInput(EditText editText) {
        editText.setSelection(editText.getText().length());
        showSoftInput(editText);
    }
}
