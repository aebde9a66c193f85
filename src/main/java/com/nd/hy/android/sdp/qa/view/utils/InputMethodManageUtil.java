/*
 * Hides or shows the soft keyboard for a view through the system InputMethodManager, and does
 * nothing when the manager or the view is missing.
 */
package com.nd.hy.android.sdp.qa.view.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows or hides the soft keyboard for an input view.
 */
public class InputMethodManageUtil {

    /**
     * context must not be null here, unlike in openSoftInput, which checks for it.
     */
    public static void hideSoftInput(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && view != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void openSoftInput(Context context, View view) {
        InputMethodManager manager = context == null ? null : (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && view != null) {
            // The view takes focus first, because showSoftInput works on the view that has focus.
            view.requestFocus();
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
