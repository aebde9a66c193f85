// Stand-in for the file-transfer interceptor: this app sets no transfer limits, so every transfer goes on.
package com.nd.sdp.im.transmit.interceptor;

import android.content.Context;

public final class TransmitInterceptManager {
    private static final TransmitInterceptManager INSTANCE = new TransmitInterceptManager();

    private TransmitInterceptManager() {
    }

    public static TransmitInterceptManager getInstance() {
        return INSTANCE;
    }

    public void intercept(Context context, InterceptOptions options) {
        if (options.getCallback() != null) {
            options.getCallback().onContinue();
        }
    }
}
