/*
 * Receives either the result or the failure of an AbstractRequest.
 */
package com.nd.cloud.base.runnable;

/**
 * 后台请求结束的回调，在主线程调用
 */
public interface OnRequestFinishListener<T> {

    void onRequestFinish(T result);

    void onRequestFailure(Throwable ex);
}
