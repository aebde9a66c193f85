// Stand-in for the e-learning common widgets' layout-direction check: right-to-left by the default locale.
package com.nd.hy.ele.common.widget.util;

import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

public final class RtlUtil {
    private RtlUtil() {
    }

    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }
}
