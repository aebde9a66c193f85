/*
 * Fetches the list of resource types from the service through MyStudyCache.keep, under the same
 * key that bind reads, so the two methods share one cached entry.
 */
package com.nd.hy.android.elearning.mystudy.store;

import com.nd.hy.android.elearning.mystudy.module.ResourceTypeVo;
import com.nd.hy.android.elearning.mystudy.request.MyStudyServiceManager;

import java.util.List;

import rx.Observable;

/**
 * The kinds of resource my study lists: asked of the service and kept.
 */
public class ResourceTypesStore {
    /**
     * The one cache key, shared by getResourceType and bind.
     */
    private static final String KEY = "resource_types";

    private ResourceTypesStore() {
    }

    public static ResourceTypesStore get() {
        return new ResourceTypesStore();
    }

    public Observable<List<ResourceTypeVo>> getResourceType() {
        return MyStudyCache.keep(MyStudyServiceManager.getClientApi().getResourceTypes(), KEY);
    }

    public Observable<List<ResourceTypeVo>> bind() {
        return MyStudyCache.bind(KEY);
    }
}
