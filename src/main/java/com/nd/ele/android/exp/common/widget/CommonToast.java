/*
 * Shows a toast only when there is a context and a non-empty message; a duration of 1 means long,
 * and any other value means short.
 */
package com.nd.ele.android.exp.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * A short toast of the exam player.
 */
public final class CommonToast {
    private CommonToast() {
    }

    /** duration: 0 short, 1 long. */
    public static void show(Context context, String message, int duration) {
        if (context != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, duration == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        }
    }
}
