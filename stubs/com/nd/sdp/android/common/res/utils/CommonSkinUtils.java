// Stand-in for the common-resource library's skin helpers: with no skin packages, the app's own
// resources are the skin.
package com.nd.sdp.android.common.res.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public final class CommonSkinUtils {
    private CommonSkinUtils() {
    }

    public static float getDimension(Context context, int resId) {
        return context.getResources().getDimension(resId);
    }

    public static TypedArray obtainTypedArray(Context context, int resId) {
        return context.getResources().obtainTypedArray(resId);
    }

    public static int[] getIntArray(Context context, int resId) {
        return context.getResources().getIntArray(resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return resId == 0 ? null : ContextCompat.getDrawable(context, resId);
    }

    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }

    /** A drawable of the app's resources, by the application context. */
    public static Drawable getDrawable(int resId) {
        return getDrawable(com.nd.smartcan.appfactory.AppFactory.instance().getApplicationContext(), resId);
    }
}
