/*
 * Builds the login packet from the uid plus the access token and device id, which are read from
 * loginInfoProvider on each call and passed unchanged into AuthRequestPacket, with no encryption
 * step.
 */
package com.nd.sdp.im.transportlayer.auth;

import com.nd.sdp.im.transportlayer.innnerManager.ILoginInfoProvider;
import com.nd.sdp.im.transportlayer.packet.send.AuthRequestPacket;
import com.nd.sdp.im.transportlayer.packet.send.SDPBaseSendPacket;

/**
 * Logs in with the token as it is.
 */
public class NoEncrytAuthProvider implements IAuthProvider {
    @Override
    public SDPBaseSendPacket genAuthRequestPacket(String uid, ILoginInfoProvider loginInfoProvider) {
        return new AuthRequestPacket(uid, loginInfoProvider.getAccessToken(), loginInfoProvider.getDeviceID());
    }
}
