// Stand-in for the common-resource library's style helpers: inflaters and contexts themed with a
// style on top of the caller's theme.
package com.nd.sdp.android.common.res;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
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

    /** The activity a (possibly wrapped) context belongs to. */
    public static Activity contextThemeWrapperToActivity(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        throw new IllegalArgumentException("not an activity context: " + context);
    }
}
