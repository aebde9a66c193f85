package com.nd.ele.android.measure.problem.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.cloud.base.http.AuthRequestDelegate;

/**
 * The signed-in user's authorization for a web page, as a query parameter.
 */
public final class TokenUtil {
    private TokenUtil() {
    }

    /** "auth=" and the user's MAC authorization header for a GET of the url, or "" when nobody is signed in. */
    public static String getWebAuth(final String url) {
        String header = new AuthRequestDelegate("GET", url == null ? "" : url).getAuthHeader();
        return TextUtils.isEmpty(header) ? "" : "auth=" + Uri.encode(header);
    }
}
