// Stand-in for the star module's toast helper: a short message from a string resource.
package com.nd.sdp.star.starmodule.util;

import android.widget.Toast;

import com.nd.smartcan.appfactory.AppFactory;

public final class ToastUtil {
    private ToastUtil() {
    }

    public static void show(int resId) {
        Toast.makeText(AppFactory.instance().getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
