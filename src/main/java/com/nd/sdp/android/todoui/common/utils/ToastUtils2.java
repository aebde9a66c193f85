/*
 * Short-toast helpers for the editor: two equivalent entry points for a string resource, and one
 * for plain text.
 */
package com.nd.sdp.android.todoui.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short messages of the to-do editor, by resource or text.
 */
public final class ToastUtils2 {

    private ToastUtils2() {
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showText(Context context, String text) {
        // Null or empty text shows no toast, so callers can pass an error message that may be
        // missing.
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
