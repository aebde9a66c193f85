// Stand-in for the app factory's status-bar helper: gives the window the theme's primary dark colour.
package com.nd.smartcan.appfactory.utils;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Build;

public final class StatusBarUtils {
    private StatusBarUtils() {
    }

    public static void setDefaultWindowStatusBarColor(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.colorPrimaryDark});
            activity.getWindow().setStatusBarColor(a.getColor(0, 0xFF000000));
            a.recycle();
        }
    }
}
