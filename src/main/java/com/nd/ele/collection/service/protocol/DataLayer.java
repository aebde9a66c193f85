/*
 * Holds the collection service given at construction and hands it out through a getter;
 * ServiceManager builds and caches the instance the fragments use.
 */
package com.nd.ele.collection.service.protocol;

import com.nd.ele.collection.data.CollectionList;

import rx.Observable;

/**
 * 收藏模块的数据层接口。
 */
public class DataLayer {

    private final CollectionService mCollectionService;

    public DataLayer(CollectionService collectionService) {
        mCollectionService = collectionService;
    }

    public CollectionService getCollectionService() {
        return mCollectionService;
    }

    /** 收藏服务 */
    public interface CollectionService {

        /**
         * 我的收藏列表
         * @param sourceType 收藏来源类型，null 表示全部
         * @param pageNo 页码，从0开始
         * @param pageSize 每页条数
         */
        Observable<CollectionList> getMyCollectionList(String sourceType, int pageNo, int pageSize);
    }
}
