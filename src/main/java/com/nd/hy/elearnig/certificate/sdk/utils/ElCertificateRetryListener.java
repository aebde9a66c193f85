package com.nd.hy.elearnig.certificate.sdk.utils;

import com.nd.sdp.android.ele.state.view.RetryListener;

import java.lang.ref.WeakReference;

/**
 * Retry listener that holds its page weakly, so a failed view kept by the state manager does not
 * keep the page alive. Pages override onRetry with their reload.
 */
public class ElCertificateRetryListener<T> implements RetryListener {
    private final WeakReference<T> mTarget;

    public ElCertificateRetryListener(T target) {
        mTarget = new WeakReference<>(target);
    }

    @Override
    public void onRetry() {
    }

    public T getTarget() {
        return mTarget.get();
    }
}
