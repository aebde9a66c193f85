package com.nd.ele.android.measure.problem.utils;

import android.net.Uri;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.core.security.IRequestDelegate;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in user's authorization for a web page, as a query parameter.
 */
public final class TokenUtil {
    private TokenUtil() {
    }

    /** "auth=" and the user's MAC authorization header for a GET of the url, or "" when nobody is signed in. */
    public static String getWebAuth(final String url) {
        final Uri uri = Uri.parse(url == null ? "" : url);
        String mac = UCManager.getInstance().getMACContent(new IRequestDelegate() {
            @Override
            public int getMethod() {
                return 0;
            }

            @Override
            public String getHost() {
                return uri.getHost();
            }

            @Override
            public String getURI() {
                return uri.getPath();
            }

            @Override
            public void setRequestHead(String name, String value) {
            }
        }, false);
        if (mac == null) {
            return "";
        }
        try {
            JSONObject json = new JSONObject(mac);
            String header = "MAC id=\"" + json.optString("access_token") + "\",nonce=\"" + json.optString("nonce")
                    + "\",mac=\"" + json.optString("mac") + "\",request_uri=\"" + uri.getPath() + "\",host=\"" + uri.getHost() + "\"";
            return "auth=" + Uri.encode(header);
        } catch (JSONException e) {
            return "";
        }
    }
}
