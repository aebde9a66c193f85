// Stand-in for the player library's network check: reads the active network from the system.
package com.nd.sdp.liveplay.common.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nd.sdp.liveplay.common.network.constants.ConnectivityStatus;

public class NetworkChecker {
    private final Context context;

    public NetworkChecker(Context context) {
        this.context = context;
    }

    private static NetworkInfo active(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public boolean isOnline(Context context) {
        NetworkInfo info = active(context);
        return info != null && info.isConnected();
    }

    public boolean isWifi(Context context) {
        NetworkInfo info = active(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public ConnectivityStatus getStatus() {
        if (!isOnline(context)) {
            return ConnectivityStatus.OFFLINE;
        }
        return isWifi(context) ? ConnectivityStatus.WIFI_CONNECTED : ConnectivityStatus.MOBILE_CONNECTED;
    }
}
