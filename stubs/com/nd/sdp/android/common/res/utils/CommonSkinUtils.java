// Stand-in for the common skin library: resources of the app's single, built-in skin.
package com.nd.sdp.android.common.res.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public final class CommonSkinUtils {
    private CommonSkinUtils() {
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
