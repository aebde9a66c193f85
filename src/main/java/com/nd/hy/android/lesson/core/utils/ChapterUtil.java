package com.nd.hy.android.lesson.core.utils;

import android.content.Context;

import com.nd.hy.android.commons.util.device.ResourceUtils;

/**
 * Indents of the catalog rows.
 */
public class ChapterUtil {
    private static final float INDENT_DP = 16.0F;

    /** The left margin of a row at the level (1 for the first indent), in pixels. */
    public static int getMarginValue(Context context, int level) {
        return ResourceUtils.dpToPx(context, INDENT_DP) * level;
    }
}
