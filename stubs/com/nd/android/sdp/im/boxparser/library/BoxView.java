// Stand-in for the box-message library's parser: the summary of a box document is the text of its
// <summary> element; none when it has no summary.
package com.nd.android.sdp.im.boxparser.library;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BoxView {
    private static final Pattern SUMMARY = Pattern.compile("<summary[^>]*>(.*?)</summary>", Pattern.DOTALL);

    private BoxView() {
    }

    public static String parseMsgSummary(String xml) {
        if (xml == null) {
            return null;
        }
        Matcher matcher = SUMMARY.matcher(xml);
        return matcher.find() ? matcher.group(1).trim() : null;
    }
}
