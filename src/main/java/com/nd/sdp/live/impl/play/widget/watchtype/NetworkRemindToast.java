/*
 * Shows network-change toasts one at a time. show cancels any toast still held before it makes the
 * new one, and destroy cancels that toast and drops it.
 */
package com.nd.sdp.live.impl.play.widget.watchtype;

import android.content.Context;
import android.widget.Toast;

/**
 * 网络变化的提示，同一时间只显示一条
 */
public class NetworkRemindToast {
    private final Context context;
    private Toast toast;

    public NetworkRemindToast(Context context) {
        this.context = context;
    }

    public void show(int res) {
        // Cancelling first keeps toasts from queueing up one behind another.
        destroy();
        toast = Toast.makeText(context, res, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void destroy() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
