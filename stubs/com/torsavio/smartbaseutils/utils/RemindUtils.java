// Stand-in for the base utilities' user notices: a short toast.
package com.torsavio.smartbaseutils.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public enum RemindUtils {
    instance;

    public void showMessage(Context context, int messageResId) {
        if (context != null) {
            Toast.makeText(context, messageResId, Toast.LENGTH_SHORT).show();
        }
    }

    public void showMessage(Context context, String message) {
        if (context != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /** @param duration Toast.LENGTH_SHORT or Toast.LENGTH_LONG */
    public void showMessage(Context context, String message, int duration) {
        if (context != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, duration).show();
        }
    }
}
