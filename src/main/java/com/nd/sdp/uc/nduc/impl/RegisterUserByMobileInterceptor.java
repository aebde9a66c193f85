/*
 * Always opens the login-or-register-by-mobile screen, handing it the chain's extras, and waits
 * for its result before the chain moves on. RESULT_OK continues with the unchanged param; any
 * other result stops the chain with an empty interruption.
 */
package com.nd.sdp.uc.nduc.impl;

import android.app.Activity;
import android.content.Intent;

import com.nd.sdp.uc.nduc.ActivityCallback;
import com.nd.sdp.uc.nduc.PageManager;
import com.nd.sdp.uc.nduc.interceptor.InterruptedException;
import com.nd.sdp.uc.nduc.ui.activity.UcLoginOrRegisterByMobileActivity;

import com.nd.sdp.uc.nduc.interceptor.Interceptor;
import com.nd.sdp.uc.nduc.interceptor.InterceptorCallback;
import com.nd.sdp.uc.nduc.interceptor.InterceptorParam;

/**
 * A third-party login that must come with a mobile: the user logs in or registers by mobile, to which the third-party account is then bound.
 */
public class RegisterUserByMobileInterceptor implements Interceptor {
    @Override
    public void interception(final InterceptorParam param, final InterceptorCallback callback) {
        // No check runs before the screen opens, so every pass through this step shows it.
        PageManager.getInstance().startActivity(param.getContext(),
                UcLoginOrRegisterByMobileActivity.class.getName(), new Intent().putExtras(param.getExtras()),
                new ActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        // The result's data is ignored; only the result code decides.
                        if (resultCode == Activity.RESULT_OK) {
                            callback.onContinue(param);
                        } else {
                            callback.onInterrupt(new InterruptedException());
                        }
                    }
                });
    }
}
