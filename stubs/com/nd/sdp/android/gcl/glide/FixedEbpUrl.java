// Stand-in for the image library's address fixer: a protocol-relative address gets https; blanks stay null.
package com.nd.sdp.android.gcl.glide;

public final class FixedEbpUrl {
    private FixedEbpUrl() {
    }

    public static String from(String url) {
        if (url == null || url.trim().isEmpty()) {
            return null;
        }
        return url.startsWith("//") ? "https:" + url : url;
    }
}
