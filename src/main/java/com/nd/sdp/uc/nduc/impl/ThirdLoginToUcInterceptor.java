/*
 * Logs in to the sign-in service with the third-party account carried in the chain's extras, and
 * moves the chain on from the login callback, so the next step runs only after the login answers.
 * Success continues with the unchanged param. A failure stops the chain with the account error's
 * code and message, and a cancel stops it with an empty interruption.
 */
package com.nd.sdp.uc.nduc.impl;

import com.nd.sdp.uc.nduc.interceptor.InterruptedException;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.LoginCallback;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;

import com.nd.sdp.uc.nduc.interceptor.Interceptor;
import com.nd.sdp.uc.nduc.interceptor.InterceptorCallback;
import com.nd.sdp.uc.nduc.interceptor.InterceptorParam;

/**
 * Logs in to the sign-in service with the third-party account handed in (open_id, third_access_token, source_plat).
 */
public class ThirdLoginToUcInterceptor implements Interceptor {
    @Override
    public void interception(final InterceptorParam param, final InterceptorCallback callback) {
        // The org name and app id come from UcComponentUtils, while the open id, platform and
        // token come from the extras.
        UCManager.getInstance().loginThirdPlatform(UcComponentUtils.getPropertyOrgName(), -1,
                param.getExtras().getString("open_id"), UcComponentUtils.getAppId(),
                param.getExtras().getString("source_plat"), param.getExtras().getString("third_access_token"),
                new LoginCallback() {
                    @Override
                    public void onSuccess(CurrentUser user) {
                        // The returned user is not kept here.
                        callback.onContinue(param);
                    }

                    @Override
                    public void onFailed(AccountException e) {
                        callback.onInterrupt(new InterruptedException(e.getErrorCode(), e.getMessage(), e));
                    }

                    @Override
                    public void onCanceled() {
                        callback.onInterrupt(new InterruptedException());
                    }
                });
    }
}
