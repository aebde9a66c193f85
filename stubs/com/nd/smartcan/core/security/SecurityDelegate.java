// Stand-in for the REST layer's security hooks: keeps the handlers that run before each request is sent
// and on each failure, and runs them for a request.
package com.nd.smartcan.core.security;

import com.nd.smartcan.core.restful.ResourceException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SecurityDelegate {
    private static final SecurityDelegate INSTANCE = new SecurityDelegate();
    private final List<BeforeSendHandler> beforeSendHandlers = new CopyOnWriteArrayList<>();
    private final List<ErrorHandler> errorHandlers = new CopyOnWriteArrayList<>();

    public static SecurityDelegate getInstance() {
        return INSTANCE;
    }

    public void addBeforeSendHandler(BeforeSendHandler handler) {
        if (!beforeSendHandlers.contains(handler)) {
            beforeSendHandlers.add(handler);
        }
    }

    public void deleteBeforeSendHandler(BeforeSendHandler handler) {
        beforeSendHandlers.remove(handler);
    }

    public void addErrorHandler(ErrorHandler handler) {
        if (!errorHandlers.contains(handler)) {
            errorHandlers.add(handler);
        }
    }

    public void deleteErrorHandler(ErrorHandler handler) {
        errorHandlers.remove(handler);
    }

    /** Runs the before-send handlers on a request about to go out. */
    public void beforeSend(IRequestDelegate request) throws ResourceException {
        for (BeforeSendHandler handler : beforeSendHandlers) {
            handler.handle(request);
        }
    }

    /** Runs the error handlers on a failed request. */
    public void onError(IRequestDelegate request, ResourceException e) {
        for (ErrorHandler handler : errorHandlers) {
            handler.handle(request, e);
        }
    }
}
