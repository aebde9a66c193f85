// Stand-in for the e-learning commons' device helper: hides the soft keyboard of an activity; the screen size.
package com.nd.hy.android.commons.util.device;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class AndroidUtil {
    private AndroidUtil() {
    }

    /** @param clearFocus also takes the focus off the view that has it */
    public static void hideIME(Activity activity, boolean clearFocus) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            if (clearFocus) {
                focus.clearFocus();
            }
        }
    }

    /** The screen's width and height in pixels. */
    public static int[] getScreenDimention(Context context) {
        android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
