package com.nd.hy.android.sdp.qa.service.cacheDao;

import java.util.HashMap;
import java.util.Map;

/**
 * Whether the Q&A lists go through the cache DAOs, and the pages they keep: the last page fetched
 * for each query, shown when the service can't be reached.
 */
public final class CacheDaoConfig {
    private static final CacheDaoConfig INSTANCE = new CacheDaoConfig();

    private boolean cacheDaoEnable = true;
    private final Map<String, Object> pages = new HashMap<>();

    private CacheDaoConfig() {
    }

    public static CacheDaoConfig INSTANCE() {
        return INSTANCE;
    }

    public boolean isCacheDaoEnable() {
        return cacheDaoEnable;
    }

    public void setCacheDaoEnable(boolean enable) {
        this.cacheDaoEnable = enable;
    }

    synchronized void putPage(String key, Object page) {
        pages.put(key, page);
    }

    synchronized Object getPage(String key) {
        return pages.get(key);
    }

    public synchronized void clear() {
        pages.clear();
    }
}
