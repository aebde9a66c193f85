/*
 * Logs in with the third-party open id and token from the extras, giving source_plat as the login
 * name type, and continues only after the call returns. An SDK exception stops the chain with its
 * error code and message. The call runs on whatever thread invoked this step.
 */
package com.nd.sdp.uc.nduc.impl;

import com.nd.sdp.uc.nduc.interceptor.InterruptedException;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.OtherParamsBuilder;

import com.nd.sdp.uc.nduc.interceptor.Interceptor;
import com.nd.sdp.uc.nduc.interceptor.InterceptorCallback;
import com.nd.sdp.uc.nduc.interceptor.InterceptorParam;

/**
 * Logs in to the sign-in service with the third-party account handed in, without registering a new account for it.
 */
public class ThirdLoginToUcNoRegisterInterceptor implements Interceptor {
    @Override
    public void interception(final InterceptorParam param, final InterceptorCallback callback) {
        try {
            NdUc.getIAuthenticationManager().login(param.getExtras().getString("open_id"),
                    param.getExtras().getString("third_access_token"), null,
                    OtherParamsBuilder.create().withLoginNameType(param.getExtras().getString("source_plat")).build());
            callback.onContinue(param);
        } catch (NdUcSdkException e) {
            callback.onInterrupt(new InterruptedException(e.getErrorCode(), e.getMessage(), e));
        }
    }
}
