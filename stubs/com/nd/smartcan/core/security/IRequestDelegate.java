// Stand-in for the REST layer's security hooks: the request a hook may inspect and add headers to.
package com.nd.smartcan.core.security;

public interface IRequestDelegate {
    int getMethod();

    String getHost();

    String getURI();

    void setRequestHead(String name, String value);
}
