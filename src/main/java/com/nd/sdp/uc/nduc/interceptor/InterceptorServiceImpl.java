package com.nd.sdp.uc.nduc.interceptor;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the steps in order; each step starts when the one before goes on. The first step that stops ends
 * the chain; the callback goes on after the last step.
 */
public class InterceptorServiceImpl implements InterceptorService {
    private final List<Interceptor> mInterceptors;

    public InterceptorServiceImpl(List<Interceptor> interceptors) {
        mInterceptors = interceptors == null ? new ArrayList<Interceptor>() : interceptors;
    }

    @Override
    public void doInterceptions(InterceptorParam param, InterceptorCallback callback) {
        proceed(0, param, callback);
    }

    private void proceed(final int index, InterceptorParam param, final InterceptorCallback callback) {
        if (index >= mInterceptors.size()) {
            callback.onContinue(param);
            return;
        }
        try {
            mInterceptors.get(index).interception(param, new InterceptorCallback() {
                @Override
                public void onContinue(InterceptorParam next) {
                    proceed(index + 1, next, callback);
                }

                @Override
                public void onInterrupt(Throwable exception) {
                    callback.onInterrupt(exception);
                }
            });
        } catch (RuntimeException e) {
            callback.onInterrupt(e);
        }
    }
}
