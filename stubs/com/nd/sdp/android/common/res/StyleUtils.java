// Stand-in for the common-resource library's style helpers: inflaters and contexts themed with a
// style on top of the caller's theme.
package com.nd.sdp.android.common.res;

import android.app.Activity;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

public final class StyleUtils {
    private StyleUtils() {
    }

    public static Context getThemeContext(Context context, int styleResId) {
        return new ContextThemeWrapper(context, styleResId);
    }

    public static LayoutInflater getThemeInflater(Activity activity, int styleResId) {
        return LayoutInflater.from(activity).cloneInContext(getThemeContext(activity, styleResId));
    }
}
