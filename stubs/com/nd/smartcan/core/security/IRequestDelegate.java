// Stand-in for the core SDK's view of a request that the UC client signs (method, host, URI).
package com.nd.smartcan.core.security;

public interface IRequestDelegate {
    int getMethod();

    String getHost();

    String getURI();

    void setRequestHead(String name, String value);
}
