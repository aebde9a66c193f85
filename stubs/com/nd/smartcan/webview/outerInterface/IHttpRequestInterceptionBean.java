// Stand-in for the web container's answer to an intercepted request.
package com.nd.smartcan.webview.outerInterface;

public interface IHttpRequestInterceptionBean {
}
