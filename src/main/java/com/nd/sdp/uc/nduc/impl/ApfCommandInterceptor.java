package com.nd.sdp.uc.nduc.impl;

import com.nd.sdp.uc.nduc.util.UcComponentUtils;

import com.nd.sdp.uc.nduc.interceptor.Interceptor;
import com.nd.sdp.uc.nduc.interceptor.InterceptorCallback;
import com.nd.sdp.uc.nduc.interceptor.InterceptorParam;

/**
 * Runs the commands queued for a successful login (by default, the page after login).
 */
public class ApfCommandInterceptor implements Interceptor {
    @Override
    public void interception(final InterceptorParam param, final InterceptorCallback callback) {
        UcComponentUtils.doLoginSuccessCommands();
        callback.onContinue(param);
    }
}
