/*
 * Reports custom events to CloudAtlas, each with a one-entry map: onEvent sends the label under
 * key label, and reportError sends the text under key message with the fixed vlc_error event.
 */
package com.torsavio.chatroom.core.cloudatlas;

import com.nd.cloudatlas.CloudAtlas;

import java.util.HashMap;
import java.util.Map;

/**
 * 直播的自定义数据上报：事件名加一个标签，错误以消息上报
 */
public final class VLCEventDao {
    private static final String EVENT_ERROR = "vlc_error";

    private VLCEventDao() {
    }

    public static void onEvent(String eventId, String label) {
        Map<String, String> extra = new HashMap<>();
        extra.put("label", label);
        CloudAtlas.onEvent(eventId, extra);
    }

    public static void reportError(String message) {
        Map<String, String> extra = new HashMap<>();
        extra.put("message", message);
        CloudAtlas.onEvent(EVENT_ERROR, extra);
    }
}
