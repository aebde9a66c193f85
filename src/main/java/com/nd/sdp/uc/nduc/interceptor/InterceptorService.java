package com.nd.sdp.uc.nduc.interceptor;

/**
 * Runs a chain of steps one after the other.
 */
public interface InterceptorService {
    void doInterceptions(InterceptorParam param, InterceptorCallback callback);
}
