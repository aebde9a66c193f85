/*
 * Static helpers that show a toast from either a string resource or a text. Both build it on the
 * application context rather than the given one, so the toast does not hold the calling screen.
 */
package com.nd.sdp.uc.nduc.ui;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a toast, the older screens' way.
 */
public final class GlobalToast {
    private GlobalToast() {
    }

    public static void showToast(Context context, int resId, int duration) {
        Toast.makeText(context.getApplicationContext(), resId, duration).show();
    }

    public static void showToast(Context context, String msg, int duration) {
        Toast.makeText(context.getApplicationContext(), msg, duration).show();
    }
}
