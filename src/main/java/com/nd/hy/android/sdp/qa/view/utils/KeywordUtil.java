/*
 * Builds a spannable copy of a title with a coloured span over each case-insensitive match of a
 * keyword.
 */
package com.nd.hy.android.sdp.qa.view.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * Highlights a search keyword inside a title.
 */
public class KeywordUtil {

    /** Colours every occurrence of the keyword (ignoring case) in the title. */
    public static SpannableString matcherSearchTitle(int color, String title, String keyword) {
        // A null title gives an empty result, and an empty keyword returns the text with no spans.
        String text = title == null ? "" : title;
        SpannableString result = new SpannableString(text);
        if (TextUtils.isEmpty(keyword)) {
            return result;
        }
        String lowerText = text.toLowerCase();
        String lowerKeyword = keyword.toLowerCase();
        int start = lowerText.indexOf(lowerKeyword);
        while (start >= 0) {
            int end = start + lowerKeyword.length();
            result.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Searching again from the end of the last match keeps spans from overlapping: "aa" in
            // "aaaa" marks 0–2 and 2–4.
            start = lowerText.indexOf(lowerKeyword, end);
        }
        return result;
    }
}
