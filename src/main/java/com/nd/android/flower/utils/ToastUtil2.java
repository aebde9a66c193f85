/*
 * Shows short toasts from either a string resource or a literal message.
 */
package com.nd.android.flower.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts of the flower module.
 */
public class ToastUtil2 {
    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
