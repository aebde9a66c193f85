/*
 * Declares the channel server's one call: a project's channels, delivered as an RxJava Observable.
 */
package com.nd.sdp.android.module.mutual.manager;

import com.nd.sdp.android.module.mutual.model.ProjectStudyTypes;

import retrofit.http.GET;
import retrofit.http.Path;
import rx.Observable;

/**
 * The channel server (echannel_host of com.nd.hy.elearning).
 */
public interface BizApi {

    /**
     * The projectId argument fills {project_id} in the path.
     */
    @GET("/v1/projects/{project_id}/channels")
    Observable<ProjectStudyTypes> getChannels(@Path("project_id") long projectId);
}
