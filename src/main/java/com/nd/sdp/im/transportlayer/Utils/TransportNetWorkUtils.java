/*
 * Classifies the device's active network for the transport layer using ConnectivityManager's
 * active network info.
 */
package com.nd.sdp.im.transportlayer.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nd.sdp.im.transportlayer.enumConst.IMNetwokType;

/**
 * The network the device is on.
 */
public final class TransportNetWorkUtils {
    private TransportNetWorkUtils() {
    }

    /** The kind of the connected network; null when there is none. */
    public static IMNetwokType getCurrentNetworkType(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Null covers a missing context, a missing connectivity service, no active network and a
        // network that is not connected, so callers must read null as offline.
        if (info == null || !info.isConnected()) {
            return null;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return IMNetwokType.WIFI;
        }
        // Any connected type other than Wi-Fi and mobile, Ethernet for example, maps to OTHER.
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? IMNetwokType.MOBILE : IMNetwokType.OTHER;
    }
}
