package com.nd.ele.android.exp.common.utils;

import android.support.annotation.StringRes;
import android.view.View;

/**
 * What screen readers say of a view.
 */
public final class AccessibilityUtils {
    private AccessibilityUtils() {
    }

    /** A tappable group read as a button with the given text. */
    public static void setBtnContentDescription(View view, @StringRes int textId) {
        if (view != null) {
            view.setContentDescription(view.getContext().getString(textId));
        }
    }

    /** A view that screen readers skip. */
    public static void setNoAccessibility(View view) {
        if (view != null) {
            view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
    }
}
