/*
 * Base for Runnable requests: a subclass does its work in run and reports through
 * notifyRequestSuccess or notifyRequestFail, which deliver to the listener on the main thread
 * through ThreadUtil.
 */
package com.nd.cloud.base.runnable;

import com.nd.cloud.base.util.ThreadUtil;

/**
 * 在后台线程运行的请求，结果回到主线程交给监听
 */
public abstract class AbstractRequest<T> implements Runnable {

    private final OnRequestFinishListener<T> mListener;

    public AbstractRequest(OnRequestFinishListener<T> listener) {
        mListener = listener;
    }

    protected void notifyRequestSuccess(final T result) {
        // With a null listener the outcome is dropped silently.
        if (mListener != null) {
            // When already on the main thread the listener is called inline, before this method
            // returns.
            ThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    mListener.onRequestFinish(result);
                }
            });
        }
    }

    protected void notifyRequestFail(final Throwable ex) {
        if (mListener != null) {
            ThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    mListener.onRequestFailure(ex);
                }
            });
        }
    }
}
