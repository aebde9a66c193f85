/*
 * Turns note text into a SpannableString whose web addresses carry URLSpans. getUrlLinkHighLight
 * builds on getUrlLink and adds a colour span over each link's range.
 */
package com.nd.ele.android.note.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;

import com.nd.app.preschool.training.R;

/**
 * 笔记内容中的网址变成可点的链接。
 */
public final class LinkUtil {

    private LinkUtil() {
    }

    public static SpannableString getUrlLink(Context context, String content) {
        // Null content becomes an empty string, so Linkify always gets text; the context parameter
        // is not read here.
        SpannableString text = new SpannableString(content == null ? "" : content);
        Linkify.addLinks(text, Linkify.WEB_URLS);
        return text;
    }

    /** 链接另以高亮色显示 */
    public static SpannableString getUrlLinkHighLight(Context context, String content) {
        SpannableString text = getUrlLink(context, content);
        // Without a context the links are still added but keep their default colour.
        if (context != null) {
            int color = context.getResources().getColor(R.color.ele_note_link_color);
            // Each colour span copies one URLSpan's bounds, e.g. a link at 4..20 is coloured on
            // 4..20 only.
            for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
                text.setSpan(new ForegroundColorSpan(color), text.getSpanStart(span), text.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return text;
    }
}
