// Stand-in for the e-learning commons' network state: whether the device has a connected network.
package com.nd.hy.android.commons.util.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;

public final class NetStateManager {
    private NetStateManager() {
    }

    public static boolean onNet() {
        ConnectivityManager manager = (ConnectivityManager) AppContextUtil.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
