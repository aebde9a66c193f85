/*
 * Lets the chain go on only when a person user exists and its mobile status is not 1, the reverse
 * of the case in which BindMobileInterceptor passes through. Otherwise it stops with a message.
 */
package com.nd.sdp.uc.nduc.impl;

import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.interceptor.InterruptedException;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.interfaces.ICurrentUser;

import com.nd.sdp.uc.nduc.interceptor.Interceptor;
import com.nd.sdp.uc.nduc.interceptor.InterceptorCallback;
import com.nd.sdp.uc.nduc.interceptor.InterceptorParam;

/**
 * Goes on to binding a mobile only when the logged-in person account has none.
 */
public class BindMobilePromptInterceptor implements Interceptor {
    @Override
    public void interception(final InterceptorParam param, final InterceptorCallback callback) {
        ICurrentUser personUser = NdUc.getIAuthenticationManager().getPersonUser();
        try {
            // A null person user skips the SDK call and interrupts; only getCurrentUserInfo can
            // throw here, and its error code and message go into the interruption.
            if (personUser != null && personUser.getCurrentUserInfo().getMobileStatus() != 1) {
                callback.onContinue(param);
            } else {
                callback.onInterrupt(new InterruptedException("no mobile to bind"));
            }
        } catch (NdUcSdkException e) {
            callback.onInterrupt(new InterruptedException(e.getErrorCode(), e.getMessage(), e));
        }
    }
}
