package com.nd.hy.ele.android.search.util;

import android.text.TextUtils;

/**
 * Cover addresses as the image loader wants them: a protocol-relative address gets https, blanks
 * stay null so the placeholder shows.
 */
public class FixedUrl {

    public static String from(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (url.startsWith("//")) {
            return "https:" + url;
        }
        return url;
    }
}
