package com.nd.sdp.uc.nduc.impl;


import com.nd.sdp.uc.nduc.interceptor.Interceptor;
import com.nd.sdp.uc.nduc.interceptor.InterceptorCallback;
import com.nd.sdp.uc.nduc.interceptor.InterceptorParam;

/**
 * The choice of identity after a third-party login; the identity logged in is kept.
 */
public class ChooseIdentityInterceptor implements Interceptor {
    @Override
    public void interception(final InterceptorParam param, final InterceptorCallback callback) {
        callback.onContinue(param);
    }
}
