/*
 * A JsonHttpClient cache rule that caches every request type whose URL starts with AreaBiz's
 * prefix.
 */
package com.nd.cloud.org;

import com.nd.cloud.base.http.JsonHttpClient;
import com.nd.cloud.org.business.AreaBiz;

import java.io.IOException;

/**
 * 地区数据很少变化：地区接口的结果都缓存，网络失败时用上次的结果
 */
public class AreaCacheRule implements JsonHttpClient.CacheRule {

    @Override
    public boolean cacheAble(JsonHttpClient.REQ_TYPE reqType, String url) {
        return url.startsWith(AreaBiz.getUrlPrefix());
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T useCache(String url, Object obj, IOException exp) {
        // Hands back the object it is given whatever the URL or failure; the unchecked cast relies
        // on the caller's T matching it.
        return (T) obj;
    }
}
