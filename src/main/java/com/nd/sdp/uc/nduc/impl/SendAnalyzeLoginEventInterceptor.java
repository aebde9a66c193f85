/*
 * Sends the uc_login analytics event with no extra data, then always lets the chain go on without
 * waiting on any result.
 */
package com.nd.sdp.uc.nduc.impl;

import com.nd.sdp.uc.nduc.UcComponentConst;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;

import com.nd.sdp.uc.nduc.interceptor.Interceptor;
import com.nd.sdp.uc.nduc.interceptor.InterceptorCallback;
import com.nd.sdp.uc.nduc.interceptor.InterceptorParam;

/**
 * Reports the login to analytics (uc_login).
 */
public class SendAnalyzeLoginEventInterceptor implements Interceptor {
    @Override
    public void interception(final InterceptorParam param, final InterceptorCallback callback) {
        UcComponentUtils.sentDataAnalyticsEvent(param.getContext(), UcComponentConst.EVENT_ANALYZE_UC_LOGIN, null);
        callback.onContinue(param);
    }
}
