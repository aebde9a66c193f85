/*
 * Shows short toasts from a string resource or a text on the application context from AppFactory,
 * so callers need no Context of their own.
 */
package com.nd.android.weiboui.utils.common;

import android.widget.Toast;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * Toasts on the application context.
 */
public class ToastUtils2 {
    public static void show(int resId) {
        Toast.makeText(AppFactory.instance().getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String message) {
        Toast.makeText(AppFactory.instance().getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
