// Stand-in for the network monitor's helpers.
package com.nd.sdp.networkmonitor;

import android.net.Uri;

public final class Utils {
    private Utils() {
    }

    /** The host of a URL, or "" when it has none. */
    public static String getHost(String url) {
        String host = Uri.parse(url).getHost();
        return host == null ? "" : host;
    }
}
