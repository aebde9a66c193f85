package com.nd.sdp.im.imcore;

import android.content.Context;

import com.nd.sdp.im.imcore.services.CoreCallbackServiceImpl;
import com.nd.sdp.im.imcore.services.CoreConnectServiceImpl;
import com.nd.sdp.im.imcore.services.ICoreCallbackService;
import com.nd.sdp.im.imcore.services.ICoreConnectService;
import com.nd.sdp.im.transportlayer.aidl.instream.login.IMServerInfo;

/**
 * The app side of the IM core: the connect service (to the transport service) and the callback
 * service (what the transport tells the app). init gives the IM server to connect to.
 */
public enum IMCore {
    instance;

    private final ICoreCallbackService callbackService = new CoreCallbackServiceImpl();
    private volatile ICoreConnectService connectService;

    /** Sets the IM server; a later call with another server replaces the connect service. */
    public synchronized void init(Context context, IMServerInfo serverInfo) {
        connectService = new CoreConnectServiceImpl(context.getApplicationContext(), serverInfo);
    }

    public ICoreConnectService getConnectService() {
        return connectService;
    }

    public ICoreCallbackService getCallbackService() {
        return callbackService;
    }
}
