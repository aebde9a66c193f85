package com.nd.sdp.im.transportlayer.packet.send;

/**
 * The login of a user on the IM server: the user id, the access token and the device.
 */
public class AuthRequestPacket extends SDPBaseSendPacket {
    public static final String CMD = "auth";

    public AuthRequestPacket(String uid, String token, String device) {
        super(CMD);
        put("uid", uid);
        put("token", token);
        put("device", device);
    }
}
