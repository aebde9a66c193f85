/*
 * Answers whether the device's active network is connected, giving false when the connectivity
 * service is unavailable or no network is active.
 */
package nd.sdp.android.im.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state as the IM SDK sees it.
 */
public final class NetWorkUtils {
    private NetWorkUtils() {
    }

    public static boolean isNetworkAvaiable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // An active network may still be connecting; only isConnected counts it as usable.
        return info != null && info.isConnected();
    }
}
