package com.nd.sdp.im.transportlayer;

/**
 * The transport settings: the server's address as the IM core sets it, and fixed attempt limits.
 */
public class TransportConfigManager implements ITransportConfigManager {
    private volatile String serverAddr;
    private volatile int serverPort;

    /** Sets the IM server to connect to. */
    public void setServerAddrAndPort(String addr, int port) {
        serverAddr = addr;
        serverPort = port;
    }

    @Override
    public String getServerAddr() {
        return serverAddr;
    }

    @Override
    public int getServerPort() {
        return serverPort;
    }

    @Override
    public long getConnectTimout() {
        return 15 * 1000L;
    }

    @Override
    public long getLoginReqTimeOut() {
        return 5 * 1000L;
    }

    @Override
    public int getMaxReconnectTimes() {
        return 3;
    }

    @Override
    public long getWaitConnectSpan() {
        return 1000L;
    }
}
