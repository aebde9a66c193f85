/*
 * Lets the chain go on only when RemoteDataHelper reports a logged-in person account and otherwise
 * stops it with a message, so later steps that use the person account find one there.
 */
package com.nd.sdp.uc.nduc.impl;

import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.interceptor.InterruptedException;

import com.nd.sdp.uc.nduc.interceptor.Interceptor;
import com.nd.sdp.uc.nduc.interceptor.InterceptorCallback;
import com.nd.sdp.uc.nduc.interceptor.InterceptorParam;

/**
 * Goes on only when a person account is logged in.
 */
public class CheckPersonLoginInterceptor implements Interceptor {
    @Override
    public void interception(final InterceptorParam param, final InterceptorCallback callback) {
        if (RemoteDataHelper.personAccountLogined()) {
            callback.onContinue(param);
        } else {
            callback.onInterrupt(new InterruptedException("no person account is logged in"));
        }
    }
}
