/*
 * Shows short or long toasts for the note screens, and does nothing when the context is null.
 */
package com.nd.ele.android.note.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 笔记模块的提示。
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void display(Context context, String text) {
        if (context != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void displayLong(Context context, String text) {
        if (context != null) {
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        }
    }
}
