package com.nd.cloud.base.http;

import java.io.IOException;

/**
 * Http调用拦截器
 */
public interface HttpInterceptor {

    /**
     * 请求前调用
     * @param request 调用请求
     */
    void beforeRequest(RequestBuilderWrapper request);

    /**
     * 响应后调用
     * @param response 调用响应
     */
    void afterResponse(ResponseWrapper response);

    /**
     * 调用失败
     * @param request 调用请求
     * @param e 调用异常
     */
    void onFailure(RequestWrapper request, IOException e);
}
