// Stand-in for the web container's certificate-error details.
package com.nd.smartcan.webview.outerInterface;

public interface ISslError {
}
