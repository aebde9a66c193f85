// Stand-in for the web container's answer to a certificate error.
package com.nd.smartcan.webview.outerInterface;

public interface ISslErrorHandler {
    void proceed();

    void cancel();
}
