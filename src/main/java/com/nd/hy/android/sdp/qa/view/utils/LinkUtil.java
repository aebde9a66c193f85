/*
 * Wraps each web address that Patterns.WEB_URL finds in the text in a URLSpan, and returns the
 * text as a SpannableString; a null text gives an empty one.
 */
package com.nd.hy.android.sdp.qa.view.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.util.Patterns;

import java.util.regex.Matcher;

/**
 * Makes the web addresses inside a text clickable.
 */
public class LinkUtil {

    public static SpannableString getUrlLink(Context context, String content) {
        SpannableString result = new SpannableString(content == null ? "" : content);
        Matcher matcher = Patterns.WEB_URL.matcher(result);
        while (matcher.find()) {
            // The span's URL is the matched text as it stands, so a match written without a scheme
            // gets no scheme added.
            result.setSpan(new URLSpan(matcher.group()), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }
}
