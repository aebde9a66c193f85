// Stand-in for the network library's DNS helper: the system resolver's answer.
package com.nd.android.smartcan.network.dns;

import java.net.InetAddress;
import java.net.UnknownHostException;

public final class DnsOptimizer {
    private DnsOptimizer() {
    }

    /** The addresses of the host; null when it can't be resolved. */
    public static InetAddress[] getBetterHostByName(String host) {
        try {
            return InetAddress.getAllByName(host);
        } catch (UnknownHostException e) {
            return null;
        }
    }
}
