package com.nd.sdp.uc.nduc.impl;


import com.nd.sdp.uc.nduc.interceptor.Interceptor;
import com.nd.sdp.uc.nduc.interceptor.InterceptorCallback;
import com.nd.sdp.uc.nduc.interceptor.InterceptorParam;

/**
 * The check of the device the user logs in on; the sign-in service asks for none here, so the chain goes on.
 */
public class CheckDeviceInterceptor implements Interceptor {
    @Override
    public void interception(final InterceptorParam param, final InterceptorCallback callback) {
        callback.onContinue(param);
    }
}
