package com.nd.hy.android.enroll.utils;

import android.content.res.Resources;
import android.util.TypedValue;

import com.nd.app.preschool.training.R;

/**
 * Whether the theme asks for the enroll pages' font-set layouts (attribute e_enroll_font_set).
 */
public final class FontSetUtil {
    private FontSetUtil() {
    }

    public static boolean isEnable(Resources.Theme theme) {
        TypedValue value = new TypedValue();
        return theme.resolveAttribute(R.attr.e_enroll_font_set, value, true) && value.data != 0;
    }
}
