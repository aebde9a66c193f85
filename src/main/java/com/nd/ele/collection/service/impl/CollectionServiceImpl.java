/*
 * Implements the data layer's CollectionService by passing each call unchanged to the Retrofit
 * ClientApi that ServiceManager creates.
 */
package com.nd.ele.collection.service.impl;

import com.nd.ele.collection.data.CollectionList;
import com.nd.ele.collection.service.protocol.DataLayer;

import rx.Observable;

/**
 * 收藏服务：把请求交给 REST 接口。
 */
public class CollectionServiceImpl implements DataLayer.CollectionService {

    private final ClientApi mClientApi;

    public CollectionServiceImpl(ClientApi clientApi) {
        mClientApi = clientApi;
    }

    @Override
    public Observable<CollectionList> getMyCollectionList(String sourceType, int pageNo, int pageSize) {
        return mClientApi.getMyCollectionList(sourceType, pageNo, pageSize);
    }
}
