// Stand-in for the REST layer's security hooks: runs on each failed request.
package com.nd.smartcan.core.security;

import com.nd.smartcan.core.restful.ResourceException;

public interface ErrorHandler {
    int handle(IRequestDelegate request, ResourceException e);
}
