// Stand-in for the APM network monitor: opens the connection it wraps, unmeasured.
package com.nd.sdp.networkmonitor.urlconnection;

import java.io.IOException;
import java.net.URLConnection;

public final class UrlConnectionDelegate {
    private UrlConnectionDelegate() {
    }

    public static URLConnection openConnection(URLConnection connection) throws IOException {
        return connection;
    }
}
