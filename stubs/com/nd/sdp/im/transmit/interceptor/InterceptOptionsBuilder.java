// Stand-in for the file-transfer interceptor's request builder.
package com.nd.sdp.im.transmit.interceptor;

public class InterceptOptionsBuilder {
    private int type;
    private IInterceptorCallback callback;

    public InterceptOptionsBuilder type(int type) {
        this.type = type;
        return this;
    }

    public InterceptOptionsBuilder callback(IInterceptorCallback callback) {
        this.callback = callback;
        return this;
    }

    public InterceptOptions build() {
        return new InterceptOptions(type, callback);
    }
}
