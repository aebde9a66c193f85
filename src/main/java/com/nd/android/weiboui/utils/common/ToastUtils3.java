/*
 * Shows short toasts on a context the caller passes; showToast only forwards to show with a text,
 * so both text forms behave alike.
 */
package com.nd.android.weiboui.utils.common;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts on a given context.
 */
public class ToastUtils3 {
    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String message) {
        show(context, message);
    }
}
