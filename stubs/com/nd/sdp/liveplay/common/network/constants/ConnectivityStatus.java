// Stand-in for the player library's network states.
package com.nd.sdp.liveplay.common.network.constants;

public enum ConnectivityStatus {
    WIFI_CONNECTED,
    MOBILE_CONNECTED,
    OFFLINE,
    UNKNOWN
}
