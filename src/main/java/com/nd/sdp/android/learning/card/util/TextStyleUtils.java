package com.nd.sdp.android.learning.card.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Coloured texts of the learning cards.
 */
public final class TextStyleUtils {

    private TextStyleUtils() {
    }

    /** The string resource's text in the colour resource's colour. */
    public static CharSequence getColorfulText(Context context, int stringRes, int colorRes) {
        SpannableString text = new SpannableString(context.getString(stringRes));
        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), 0, text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
