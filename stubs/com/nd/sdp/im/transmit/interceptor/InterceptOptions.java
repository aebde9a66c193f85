// Stand-in for the file-transfer interceptor's request: the kind of transfer and whom to answer.
package com.nd.sdp.im.transmit.interceptor;

public class InterceptOptions {
    private final int type;
    private final IInterceptorCallback callback;

    InterceptOptions(int type, IInterceptorCallback callback) {
        this.type = type;
        this.callback = callback;
    }

    public int getType() {
        return type;
    }

    public IInterceptorCallback getCallback() {
        return callback;
    }
}
