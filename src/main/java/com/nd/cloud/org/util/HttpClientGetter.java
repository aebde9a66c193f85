/*
 * Enum singleton that lazily creates one JsonHttpClient under KEY and registers the org
 * interceptor on it. The method is synchronized so two concurrent first calls cannot both create a
 * client and register the interceptor twice.
 */
package com.nd.cloud.org.util;

import com.nd.cloud.base.http.JsonHttpClient;

/**
 * 组织模块共用的 HTTP 客户端：请求都带上云办公的请求头
 */
public enum HttpClientGetter {
    INSTANCE;

    private static final String KEY = "com.nd.cloud.org";
    private JsonHttpClient mClient;

    public synchronized JsonHttpClient getInstance() {
        if (mClient == null) {
            mClient = JsonHttpClient.getInstance(KEY);
            mClient.registerInterceptor(OrgHttpInterceptor.getInstance());
        }
        return mClient;
    }
}
