/*
 * Shows a string resource as a short toast, making a new toast on each call.
 */
package com.nd.sdp.android.todoui.common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short messages of the to-do screens.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
