// Stand-in for the file-transfer interceptor's answer: go on with the transfer, or not.
package com.nd.sdp.im.transmit.interceptor;

public interface IInterceptorCallback {
    void onContinue();

    void onCancel();
}
