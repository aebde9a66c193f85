package com.nd.sdp.uc.nduc.interceptor.imp;

import com.nd.sdp.uc.nduc.interceptor.CheckInterceptor;
import com.nd.sdp.uc.nduc.interceptor.InterceptorCallback;
import com.nd.sdp.uc.nduc.interceptor.InterceptorParam;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;

/**
 * Runs the commands queued for a successful login (by default, the page after login).
 */
public class ApfCommandInterceptor extends CheckInterceptor {

    public ApfCommandInterceptor(MldController controller) {
        super(controller);
    }

    @Override
    public void process(InterceptorParam interceptorParam, InterceptorCallback callback) {
        UcComponentUtils.doLoginSuccessCommands();
        callback.onContinue(interceptorParam);
    }
}
