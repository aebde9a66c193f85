// Stand-in for the REST layer's request handed to security hooks: a resource's address and a method
// code (-1 GET or POST, 0 GET, 1 POST, 2 PUT, 3 DELETE, 4 HEAD, 5 OPTIONS, 6 TRACE, 7 PATCH).
package com.nd.smartcan.core.restful;

import com.nd.smartcan.core.security.IRequestDelegate;

import java.net.URI;

public class RequestDelegateImpl implements IRequestDelegate {
    private final ClientResource resource;
    private final int method;

    public RequestDelegateImpl(ClientResource resource, int method) {
        this.resource = resource;
        this.method = method;
    }

    @Override
    public int getMethod() {
        return method;
    }

    @Override
    public String getHost() {
        return URI.create(resource.getUri()).getHost();
    }

    @Override
    public String getURI() {
        return resource.getUri();
    }

    @Override
    public void setRequestHead(String name, String value) {
        resource.addHeader(name, value);
    }
}
