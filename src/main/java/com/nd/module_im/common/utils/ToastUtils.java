/*
 * Shows short toasts from a string resource id or a text, and does nothing when the context or the
 * text is null.
 */
package com.nd.module_im.common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts of the IM screens.
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void display(Context context, int resId) {
        if (context != null) {
            // Passes the application context rather than the caller's context.
            Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
        }
    }

    public static void display(Context context, CharSequence text) {
        if (context != null && text != null) {
            Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
        }
    }
}
