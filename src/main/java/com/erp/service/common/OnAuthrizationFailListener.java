/*
 * Callback for an authorization failure: it receives the client, the request and the failed
 * response, and returns the response to use instead.
 */
package com.erp.service.common;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求返回401/405（验证失败）时的处理，返回处理后的响应
 */
public interface OnAuthrizationFailListener {
    Response OnAuthrizationFail(OkHttpClient client, Request request, Response httpResponse);
}
