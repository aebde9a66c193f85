/*
 * Sends the login event with the chain's context, then always lets the chain go on; nothing from
 * the send is checked.
 */
package com.nd.sdp.uc.nduc.impl;

import com.nd.sdp.uc.nduc.util.UcComponentUtils;

import com.nd.sdp.uc.nduc.interceptor.Interceptor;
import com.nd.sdp.uc.nduc.interceptor.InterceptorCallback;
import com.nd.sdp.uc.nduc.interceptor.InterceptorParam;

/**
 * Sends the login event (uc_on_login_success).
 */
public class SendLoginEventInterceptor implements Interceptor {
    @Override
    public void interception(final InterceptorParam param, final InterceptorCallback callback) {
        UcComponentUtils.sendLoginEvent(param.getContext());
        callback.onContinue(param);
    }
}
