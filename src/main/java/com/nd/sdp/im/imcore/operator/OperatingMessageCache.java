package com.nd.sdp.im.imcore.operator;

import com.nd.sdp.im.imcore.message.ISendMessage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The messages sent through the core layer that wait for the server's answer, by local message id.
 */
public final class OperatingMessageCache {
    public static final OperatingMessageCache instance = new OperatingMessageCache();

    private final Map<String, ISendMessage> messages = new ConcurrentHashMap<>();

    private OperatingMessageCache() {
    }

    public void cacheMessage(ISendMessage message) {
        messages.put(message.getLocalMsgID(), message);
    }

    public ISendMessage getCacheMessage(String localMsgId) {
        return localMsgId == null ? null : messages.get(localMsgId);
    }
}
