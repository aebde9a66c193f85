/*
 * Shows short toasts from a string resource or from text; the forms without a context use the
 * application context from AppFactory.
 */
package com.nd.richeditor.utils;

import android.content.Context;
import android.widget.Toast;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * Toasts of the editor.
 */
public class ToastUtils {
    public static void display(int resId) {
        display(AppFactory.instance().getApplicationContext(), resId);
    }

    public static void display(String message) {
        display(AppFactory.instance().getApplicationContext(), message);
    }

    public static void display(Context context, int resId) {
        // Toast.makeText with an int takes a resource id, so an unknown id throws rather than
        // showing the number.
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void display(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
