/*
 * Retrofit interface for two per-user course calls: leaving a course, and reading a session for
 * one target resource. Each returns an Observable of the decoded body.
 */
package com.nd.hy.android.elearning.course.data.client;

import com.nd.hy.android.elearning.course.data.model.SessionVo;

import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Path;
import retrofit.http.Query;
import rx.Observable;

/**
 * The course business-data service (the elearning-course component's "ecourse_biz_data_host").
 */
public interface AuxoCourseApi {

    /**
     * user_id is a long here but a String in getSession; either way Retrofit writes its string
     * form into the path.
     */
    @DELETE("/v1/users/{user_id}/courses/{course_id}/learning")
    Observable<Void> quitLearning(@Header("Route-Id") String routeId, @Path("course_id") String courseId, @Path("user_id") long userId);

    @GET("/v1/users/{user_id}/courses/{course_id}/sessions")
    Observable<SessionVo> getSession(@Path("user_id") String userId, @Header("Route-Id") String routeId, @Path("course_id") String courseId, @Query("target_id") String targetId, @Query("resource_type") int resourceType);
}
