package com.nd.sdp.uc.nduc.interceptor;

/**
 * Told by a step of a chain whether the chain goes on (with the params for the next step) or stops.
 */
public interface InterceptorCallback {
    void onContinue(InterceptorParam param);

    void onInterrupt(Throwable exception);
}
