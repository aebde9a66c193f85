/*
 * Retrofit interface for the channel search. Each entry of the ChannelResourceFind map becomes a
 * query parameter of the GET, and the JSON array that comes back arrives on an Observable as a
 * list of result groups.
 */
package com.nd.hy.ele.android.search.request;

import com.nd.hy.ele.android.search.module.ChannelResourceFind;
import com.nd.hy.ele.android.search.module.ChannelResourceFindResult;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.QueryMap;
import rx.Observable;

/**
 * The channel gateway's search API.
 */
public interface ClientApi {

    @GET("/v1/channels/resources/actions/search")
    Observable<List<ChannelResourceFindResult>> getChannelResourceResult(@QueryMap ChannelResourceFind channelResourceFind);
}
