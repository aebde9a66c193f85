package com.nd.sdp.uc.nduc.impl;


import com.nd.sdp.uc.nduc.interceptor.Interceptor;
import com.nd.sdp.uc.nduc.interceptor.InterceptorCallback;
import com.nd.sdp.uc.nduc.interceptor.InterceptorParam;

/**
 * Setting a password after a third-party login by mobile; the account registered with the mobile already has one, so the chain goes on.
 */
public class SetPasswordInterceptor implements Interceptor {
    @Override
    public void interception(final InterceptorParam param, final InterceptorCallback callback) {
        callback.onContinue(param);
    }
}
