/*
 * Sends a person account without a bound mobile to the bind-mobile screen when binding is switched
 * on, and lets the login chain go on only when that screen ends with RESULT_OK. Accounts that need
 * no binding pass straight through. A failure reading the user's info stops the chain with the
 * SDK's error.
 */
package com.nd.sdp.uc.nduc.impl;

import android.app.Activity;
import android.content.Intent;

import com.nd.sdp.uc.nduc.ActivityCallback;
import com.nd.sdp.uc.nduc.PageManager;
import com.nd.sdp.uc.nduc.helper.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.interceptor.InterruptedException;
import com.nd.sdp.uc.nduc.view.check.NdUcBindMobileActivity;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;

import com.nd.sdp.uc.nduc.interceptor.Interceptor;
import com.nd.sdp.uc.nduc.interceptor.InterceptorCallback;
import com.nd.sdp.uc.nduc.interceptor.InterceptorParam;

/**
 * Binds a mobile to the person account when it has none (and binding is switched on); the chain stops when the user leaves the bind screen.
 */
public class BindMobileInterceptor implements Interceptor {
    @Override
    public void interception(final InterceptorParam param, final InterceptorCallback callback) {
        try {
            // The checks short-circuit in order, so the SDK is asked for the user's info only when
            // a person account is logged in and binding is switched on; a mobile status of 1 also
            // passes through.
            if (!RemoteDataHelper.personAccountLogined() || !ConfigPropertyHelper.openBindMobile()
                    || NdUc.getIAuthenticationManager().getPersonUser().getCurrentUserInfo().getMobileStatus() == 1) {
                callback.onContinue(param);
                return;
            }
        } catch (NdUcSdkException e) {
            // Carries the SDK's error code and message into the interruption.
            callback.onInterrupt(new InterruptedException(e.getErrorCode(), e.getMessage(), e));
            return;
        }
        // The screen opens with no intent extras, and the chain waits on its result.
        PageManager.getInstance().startActivity(param.getContext(), NdUcBindMobileActivity.class.getName(), null,
                new ActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        // Any other result stops the chain with an empty interruption; the
                        // returned data is not used.
                        if (resultCode == Activity.RESULT_OK) {
                            callback.onContinue(param);
                        } else {
                            callback.onInterrupt(new InterruptedException());
                        }
                    }
                });
    }
}
