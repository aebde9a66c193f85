/*
 * Retrofit interface for the collection service: one GET of the current user's collections,
 * returned as an Observable of one CollectionList page.
 */
package com.nd.ele.collection.service.impl;

import com.nd.ele.collection.data.CollectionList;

import retrofit.http.GET;
import retrofit.http.Query;
import rx.Observable;

/**
 * 收藏服务的 REST 接口。
 */
public interface ClientApi {

    /**
     * A null sourceType leaves the source_type query parameter out of the URL.
     */
    @GET("/v1/collections/mine")
    Observable<CollectionList> getMyCollectionList(@Query("source_type") String sourceType,
                                                   @Query("page") int pageNo,
                                                   @Query("size") int pageSize);
}
