package com.nd.sdp.uc.nduc.interceptor;

import com.nd.sdp.uc.nduc.mld.MldController;

/**
 * A step of the post-login checks; it sends its screens and dialogs through the check screen's
 * MldController.
 */
public abstract class CheckInterceptor implements Interceptor {
    private final MldController mMldController;

    public CheckInterceptor(MldController controller) {
        mMldController = controller;
    }

    public MldController getMldController() {
        return mMldController;
    }

    @Override
    public final void interception(InterceptorParam param, InterceptorCallback callback) {
        process(param, callback);
    }

    /** The step's work; it ends by letting the chain go on or stopping it. */
    public abstract void process(InterceptorParam param, InterceptorCallback callback);
}
