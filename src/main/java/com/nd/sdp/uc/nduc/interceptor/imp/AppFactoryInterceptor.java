/*
 * Reports the login to the app factory with a scriptable map that holds the current user's id
 * under "uid". It then always lets the chain go on and never stops it.
 */
package com.nd.sdp.uc.nduc.interceptor.imp;

import com.nd.sdp.uc.nduc.interceptor.CheckInterceptor;
import com.nd.sdp.uc.nduc.interceptor.InterceptorCallback;
import com.nd.sdp.uc.nduc.interceptor.InterceptorParam;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * Tells the app factory, and through it every component, that the user logged in.
 */
public class AppFactoryInterceptor extends CheckInterceptor {

    public AppFactoryInterceptor(MldController controller) {
        super(controller);
    }

    @Override
    public void process(InterceptorParam interceptorParam, InterceptorCallback callback) {
        MapScriptable data = new MapScriptable();
        data.put("uid", UCManager.getInstance().getCurrentUserId());
        // The chain continues only after notifyLogin returns.
        AppFactory.instance().notifyLogin(data);
        callback.onContinue(interceptorParam);
    }
}
