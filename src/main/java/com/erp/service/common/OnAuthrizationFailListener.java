package com.erp.service.common;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * 请求返回401/405（验证失败）时的处理，返回处理后的响应
 */
public interface OnAuthrizationFailListener {
    HttpResponse OnAuthrizationFail(HttpClient client, HttpUriRequest request, HttpResponse httpResponse);
}
