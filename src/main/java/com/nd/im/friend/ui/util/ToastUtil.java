/*
 * Shows short toasts from a string or a string resource through the application context, ignoring
 * calls with a null context.
 */
package com.nd.im.friend.ui.util;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

public class ToastUtil {

    /**
     * 显示Toast
     *
     * @param context    Activity或Application均可
     * @param content
     */
    public static void showToast(final Context context, final String content) {
        // A null context is dropped silently rather than throwing. The content itself is passed to
        // Toast unchecked.
        if (context != null) {
            Toast.makeText(context.getApplicationContext(), content, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(final Context context, @StringRes final int textResId) {
        if (context != null) {
            Toast.makeText(context.getApplicationContext(), textResId, Toast.LENGTH_SHORT).show();
        }
    }
}
