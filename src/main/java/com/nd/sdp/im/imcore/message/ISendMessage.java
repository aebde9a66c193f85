package com.nd.sdp.im.imcore.message;

/**
 * A message the app sends through the core layer; the server's answer can add extra fields and
 * change its flag.
 */
public interface ISendMessage {
    String getLocalMsgID();

    int getFlag();

    void setExtraMsg(String key, String value);
}
