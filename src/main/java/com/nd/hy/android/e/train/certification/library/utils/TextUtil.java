package com.nd.hy.android.e.train.certification.library.utils;

import android.content.Context;
import android.text.Html;
import android.webkit.WebView;
import android.widget.TextView;

import java.math.BigDecimal;

/**
 * Text helpers of the train screens: hours without needless decimals, and rich text into a text or
 * web view.
 */
public class TextUtil {

    /** The number with at most one decimal and no trailing zero: 2.0 gives "2", 1.25 gives "1.3". */
    public static String formatDecimal(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "0";
        }
        return BigDecimal.valueOf(value).setScale(1, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }

    public static void setTextView(Context context, TextView textView, String text) {
        textView.setText(text == null ? "" : Html.fromHtml(text));
    }

    /** Shows the HTML text in the web view (an empty page for no text). */
    public static void setWebView(Context context, WebView webView, String html) {
        webView.loadDataWithBaseURL(null, html == null ? "" : html, "text/html", "utf-8", null);
    }
}
