package com.nd.sdp.im.transportlayer.Utils;

import android.content.Context;

/**
 * Logs to the system log under the app's package.
 */
public class IMLoggerStrategyImp implements IMLogger.Strategy {
    private final String packageName;

    public IMLoggerStrategyImp(Context context) {
        packageName = context.getPackageName();
    }

    @Override
    public void log(String tag, String msg) {
        TransportLogUtils.UploadLogW(tag, packageName + ": " + msg);
    }
}
