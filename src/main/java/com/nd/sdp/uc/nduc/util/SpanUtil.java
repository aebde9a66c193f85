/*
 * Builds SpannableStringBuilder texts whose ranges carry a foreground colour or a tap handler,
 * reading string and colour resources through the context from AppContextUtils. The
 * string-resource variants first format the resource with the match strings as arguments, then
 * search each match again in the formatted result. So a match is coloured only where it appears
 * word for word, and if it also occurs earlier, for instance inside the fixed wording, that
 * earlier place is the one coloured.
 */
package com.nd.sdp.uc.nduc.util;

import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.nd.smartcan.frame.util.AppContextUtils;

/**
 * Colours parts of a text, and makes parts of it tappable.
 */
public final class SpanUtil {
    private SpanUtil() {
    }

    /**
     * Turns a colour resource id into an ARGB value through the application's resources, so
     * callers pass R.color ids and never raw colours.
     */
    private static int color(@ColorRes int colorId) {
        return AppContextUtils.getContext().getResources().getColor(colorId);
    }

    private static void colorMatch(SpannableStringBuilder ssb, String match, int color) {
        if (match == null || match.isEmpty()) {
            return;
        }
        // Only the first occurrence is coloured: for the text "Call 10 at 10" and the match "10",
        // indexOf gives 5, and only the range 5 to 7 is coloured.
        int start = ssb.toString().indexOf(match);
        if (start >= 0) {
            // With SPAN_EXCLUSIVE_EXCLUSIVE, text later inserted at either edge of the range stays
            // outside the colour.
            ssb.setSpan(new ForegroundColorSpan(color), start, start + match.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /** Colours the range and calls the listener when it is tapped. */
    public static void spanWithColorAndListener(SpannableStringBuilder ssb, int start, int end, final int color,
                                                final View.OnClickListener listener) {
        // A ClickableSpan receives taps only when the TextView showing it has a link movement
        // method set.
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.onClick(widget);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(color);
                // Without this the span would use the default link look, which is underlined.
                ds.setUnderlineText(false);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** The text with the first place of match coloured. */
    public static SpannableStringBuilder spanOneMatchTextWithColor(String text, String match, @ColorRes int colorId) {
        // A null text becomes an empty builder, so no match is found and the result is empty.
        SpannableStringBuilder ssb = new SpannableStringBuilder(text == null ? "" : text);
        colorMatch(ssb, match, color(colorId));
        return ssb;
    }

    /** The string filled in with match, match coloured. */
    public static SpannableStringBuilder spanOneMatchTextWithColor(@StringRes int textId, String match,
                                                                   @ColorRes int colorId) {
        return spanOneMatchTextWithColor(AppContextUtils.getContext().getString(textId, match), match, colorId);
    }

    /** The string filled in with the matches, each coloured. */
    public static SpannableStringBuilder spanMatchTextsWithColor(@StringRes int textId, @ColorRes int colorId,
                                                                 String... matches) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(
                AppContextUtils.getContext().getString(textId, (Object[]) matches));
        // Each match colours only its own first occurrence, so passing the same string twice
        // colours one range twice rather than two ranges.
        for (String match : matches) {
            colorMatch(ssb, match, color(colorId));
        }
        return ssb;
    }

    /** The whole string coloured. */
    public static SpannableStringBuilder spanTextWithColor(@StringRes int textId, @ColorRes int colorId) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(AppContextUtils.getContext().getString(textId));
        ssb.setSpan(new ForegroundColorSpan(color(colorId)), 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }
}
