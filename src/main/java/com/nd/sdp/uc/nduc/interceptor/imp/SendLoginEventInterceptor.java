/*
 * Sends the login event through UcComponentUtils using the param's context, then continues the
 * chain at once; this step never interrupts it.
 */
package com.nd.sdp.uc.nduc.interceptor.imp;

import com.nd.sdp.uc.nduc.interceptor.CheckInterceptor;
import com.nd.sdp.uc.nduc.interceptor.InterceptorCallback;
import com.nd.sdp.uc.nduc.interceptor.InterceptorParam;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;

/**
 * 发送登录事件
 */
public class SendLoginEventInterceptor extends CheckInterceptor {

    private static final String TAG = SendLoginEventInterceptor.class.getSimpleName();

    public SendLoginEventInterceptor(MldController controller) {
        super(controller);
    }

    @Override
    public void process(final InterceptorParam interceptorParam, final InterceptorCallback callback) {
        UcComponentUtils.sendLoginEvent(interceptorParam.getContext());
        // Continuation does not wait for any outcome of the event.
        callback.onContinue(interceptorParam);
    }
}
