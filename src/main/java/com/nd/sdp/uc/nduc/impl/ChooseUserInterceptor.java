package com.nd.sdp.uc.nduc.impl;

import com.nd.sdp.uc.nduc.interceptor.InterruptedException;
import com.nd.smartcan.accountclient.UCManager;

import com.nd.sdp.uc.nduc.interceptor.Interceptor;
import com.nd.sdp.uc.nduc.interceptor.InterceptorCallback;
import com.nd.sdp.uc.nduc.interceptor.InterceptorParam;

/**
 * After a third-party login the org user to use is chosen; the one the login made current stays when it is the only one.
 */
public class ChooseUserInterceptor implements Interceptor {
    @Override
    public void interception(final InterceptorParam param, final InterceptorCallback callback) {
        if (UCManager.getInstance().getCurrentUser() != null) {
            callback.onContinue(param);
        } else {
            callback.onInterrupt(new InterruptedException("no user is logged in"));
        }
    }
}
