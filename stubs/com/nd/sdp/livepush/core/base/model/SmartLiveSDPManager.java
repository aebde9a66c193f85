// Stand-in for the live-push SDK's server settings: the live-push component's service addresses, read from
// its properties (G_app_service, com.nd.sdp.component.videolivepush), and the red envelope page of a room.
package com.nd.sdp.livepush.core.base.model;

import android.content.Context;
import android.net.Uri;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

public final class SmartLiveSDPManager {
    public static final String COMPONENT_ID = "com.nd.sdp.component.videolivepush";
    public static final String REDENVELOPE_PAGE = "cmp://com.nd.social.redenvelope/redenvelope_room_page";

    private SmartLiveSDPManager() {
    }

    public static String getProperty(String key) {
        IConfigBean config = AppFactory.instance().getConfigManager().getServiceBean(COMPONENT_ID);
        return config == null ? null : config.getProperty(key, null);
    }

    /** The live broadcast service address (VIDEO_LIVE_SER_URL). */
    public static String getLiveServerUrl() {
        return getProperty("VIDEO_LIVE_SER_URL");
    }

    /** The chat-room service address (VIDEO_CHATROOM_SER_URL). */
    public static String getChatRoomServerUrl() {
        return getProperty("VIDEO_CHATROOM_SER_URL");
    }

    /** Opens the red envelope page for the room's conversation and its member count. */
    public static void sendRedpacket(Context context, String convId, String roomId, String memberCount) {
        AppFactory.instance().goPage(context, REDENVELOPE_PAGE + "?conv_id=" + Uri.encode(String.valueOf(convId))
                + "&room_id=" + Uri.encode(String.valueOf(roomId)) + "&member_count=" + Uri.encode(memberCount));
    }
}
