/*
 * Shows short toasts for the forum screens, from text or from a string resource.
 */
package com.nd.schoollife.common.utils.ui;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts of the forum screens.
 */
public class ToastUtils2 {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToastRes(Context context, int resId) {
        // The int is read as a string resource id, not as text to show.
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
