// Stand-in for the live-push SDK's switches: whether the broadcasts have a chat room (from the org config).
package com.nd.sdp.livepush.core.base.model;

public final class SmartLivePushComConfig {
    private static boolean sChatRoomEnable = true;

    private SmartLivePushComConfig() {
    }

    public static boolean isSmartLiveChatRoomEnable() {
        return sChatRoomEnable;
    }

    public static void setSmartLiveChatRoomEnable(boolean enable) {
        sChatRoomEnable = enable;
    }
}
