package com.nd.hy.ele.android.search.util;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * Text helpers of the search rows.
 */
public class TextUtil {

    /**
     * Shows the text with its HTML tags removed; a blank text hides nothing but leaves the view empty.
     */
    public static void setTextView(Context context, TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setText("");
            return;
        }
        textView.setText(Html.fromHtml(text).toString().trim());
    }

    /**
     * The value shown in the row's highlight slot {@code colorIndex}; null shows as blank.
     */
    public static String replaceString(int colorIndex, String value) {
        return value == null ? "" : value;
    }
}
