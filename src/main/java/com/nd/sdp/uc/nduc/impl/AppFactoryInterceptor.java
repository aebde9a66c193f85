/*
 * Tells the app factory that a user logged in, passing the current user's id under "uid", then
 * always lets the chain go on.
 */
package com.nd.sdp.uc.nduc.impl;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import com.nd.sdp.uc.nduc.interceptor.Interceptor;
import com.nd.sdp.uc.nduc.interceptor.InterceptorCallback;
import com.nd.sdp.uc.nduc.interceptor.InterceptorParam;

/**
 * Tells the app factory, and through it every component, that the user logged in.
 */
public class AppFactoryInterceptor implements Interceptor {
    @Override
    public void interception(final InterceptorParam param, final InterceptorCallback callback) {
        MapScriptable data = new MapScriptable();
        // The id is read at this point, so the login must already have set the current user.
        data.put("uid", UCManager.getInstance().getCurrentUserId());
        AppFactory.instance().notifyLogin(data);
        callback.onContinue(param);
    }
}
