package com.nd.cloud.base.http;

/**
 * 回调结果
 *
 */
public interface OnCallResult {
    /**
     * 响应
     */
    void onResponse(ResponseWrapper resp);

    /**
     * 网络异常
     */
    void onError(RequestWrapper req, HttpException exp);
}
