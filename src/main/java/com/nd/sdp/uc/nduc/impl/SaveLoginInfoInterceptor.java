/*
 * Stores the current user id, together with the "account" and "platform" extras, as the most
 * recent login, then always lets the chain go on.
 */
package com.nd.sdp.uc.nduc.impl;

import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.sdp.uc.nduc.view.login.history.bean.LoginInfo;
import com.nd.smartcan.accountclient.UCManager;

import com.nd.sdp.uc.nduc.interceptor.Interceptor;
import com.nd.sdp.uc.nduc.interceptor.InterceptorCallback;
import com.nd.sdp.uc.nduc.interceptor.InterceptorParam;

/**
 * Remembers the account just logged in, for the next login.
 */
public class SaveLoginInfoInterceptor implements Interceptor {
    @Override
    public void interception(final InterceptorParam param, final InterceptorCallback callback) {
        LoginInfo loginInfo = new LoginInfo();
        // The user id is read at this point, so the login must already have set the current user.
        loginInfo.setCurrentUserId(UCManager.getInstance().getCurrentUserId());
        loginInfo.setAccount(param.getExtras().getString("account"));
        loginInfo.setPlatform(param.getExtras().getString("platform"));
        PreferencesConfig.getInstance(param.getContext()).setRecentlyLoginInfo(loginInfo);
        callback.onContinue(param);
    }
}
