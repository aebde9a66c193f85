package com.nd.sdp.im.imcore.services;

import com.nd.sdp.im.imcore.callback.IConnectStatusChangedListener;
import com.nd.sdp.im.imcore.callback.ILoginStatusChangedListener;
import com.nd.sdp.im.imcore.callback.IMessageReceivedListener;

/**
 * Where the layer above registers for what the core layer is told by the transport.
 */
public interface ICoreCallbackService {
    void addMessageReceivedListener(IMessageReceivedListener listener);

    void addConnectStatusChangedListener(IConnectStatusChangedListener listener);

    void addLoginStatusChangedListener(ILoginStatusChangedListener listener);
}
