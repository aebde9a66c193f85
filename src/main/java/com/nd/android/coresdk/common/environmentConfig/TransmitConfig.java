package com.nd.android.coresdk.common.environmentConfig;

import nd.sdp.android.im.sdk.EnvironmentConfig;

/**
 * Where the IM's files travel: the content-server service of conversation files.
 */
public final class TransmitConfig {
    private TransmitConfig() {
    }

    public static String getServiceName() {
        return EnvironmentConfig.getImChatService();
    }
}
