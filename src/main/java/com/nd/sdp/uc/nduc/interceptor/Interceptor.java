package com.nd.sdp.uc.nduc.interceptor;

/**
 * One step of a login chain: it does its work, then lets the chain go on or stops it.
 */
public interface Interceptor {
    void interception(InterceptorParam param, InterceptorCallback callback);
}
