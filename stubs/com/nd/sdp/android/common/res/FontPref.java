// Stand-in for the common skin library's font settings: a font style (size step) chosen by the user
// and text sizes per level.
package com.nd.sdp.android.common.res;

import android.content.Context;
import android.util.TypedValue;

public final class FontPref {
    private static final float[] LEVEL_SP = {20f, 17f, 14f, 12f, 10f};
    private static int fontStyle = 0;

    private FontPref() {
    }

    public static int getFontStyle() {
        return fontStyle;
    }

    public static void setFontStyle(int style) {
        fontStyle = style;
    }

    /** The text size in pixels of a level (0 largest) in a font style (each style adds 2sp). */
    public static float getSizeByLevel(Context context, int style, int level) {
        int index = Math.max(0, Math.min(LEVEL_SP.length - 1, level));
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, LEVEL_SP[index] + 2 * style,
                context.getResources().getDisplayMetrics());
    }
}
