// Stand-in for the REST layer's security hooks: runs before each request is sent.
package com.nd.smartcan.core.security;

import com.nd.smartcan.core.restful.ResourceException;

public interface BeforeSendHandler {
    void handle(IRequestDelegate request) throws ResourceException;
}
