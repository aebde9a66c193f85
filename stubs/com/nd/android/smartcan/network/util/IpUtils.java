// Stand-in for the network library's address helper.
package com.nd.android.smartcan.network.util;

import java.util.regex.Pattern;

public final class IpUtils {
    private static final Pattern IPV4 = Pattern.compile("^(\\d{1,3})(\\.\\d{1,3}){3}$");

    private IpUtils() {
    }

    /** Whether the text is an IPv4 address or contains ':' as IPv6 addresses do. */
    public static boolean isIpFormat(String text) {
        return text != null && (IPV4.matcher(text).matches() || text.indexOf(':') >= 0);
    }
}
