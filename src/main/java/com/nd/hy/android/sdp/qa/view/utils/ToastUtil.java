/*
 * Shows short toasts, and skips a null context or a null or empty text.
 */
package com.nd.hy.android.sdp.qa.view.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toasts of the Q&A module; an empty text shows nothing.
 */
public class ToastUtil {

    /**
     * Same as showShortToast, with the same null and empty checks.
     */
    public static void toast(Context context, String text) {
        showShortToast(context, text);
    }

    public static void showShortToast(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
