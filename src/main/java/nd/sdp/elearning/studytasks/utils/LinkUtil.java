/*
 * Wraps text in a SpannableString, treating null as empty, and lets Linkify turn the web addresses
 * in it into clickable URL spans.
 */
package nd.sdp.elearning.studytasks.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.util.Linkify;

/**
 * 任务简介中的网址变成可点的链接。
 */
public final class LinkUtil {

    private LinkUtil() {
    }

    public static SpannableString getUrlLink(Context context, String content) {
        SpannableString text = new SpannableString(content == null ? "" : content);
        Linkify.addLinks(text, Linkify.WEB_URLS);
        return text;
    }
}
