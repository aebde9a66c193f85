package com.nd.module_im.common.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Text helpers of the IM screens.
 */
public final class IMStringUtils {
    private IMStringUtils() {
    }

    /**
     * The content with `length` characters from `start` in the given colour resource.
     */
    public static CharSequence getSpannedContent(Context context, String content, int length, int colorResId, int start) {
        SpannableString spanned = new SpannableString(content);
        int end = Math.min(content.length(), start + length);
        if (start >= 0 && start < end) {
            spanned.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorResId)), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanned;
    }
}
