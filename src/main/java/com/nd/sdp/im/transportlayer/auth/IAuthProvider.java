package com.nd.sdp.im.transportlayer.auth;

import com.nd.sdp.im.transportlayer.innnerManager.ILoginInfoProvider;
import com.nd.sdp.im.transportlayer.packet.send.SDPBaseSendPacket;

/**
 * Makes the login packet, encrypted or not.
 */
public interface IAuthProvider {
    SDPBaseSendPacket genAuthRequestPacket(String uid, ILoginInfoProvider loginInfoProvider);
}
