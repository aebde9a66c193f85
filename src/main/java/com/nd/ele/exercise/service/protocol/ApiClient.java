/*
 * Retrofit interface for the course exercise service on exercise_api_host, created by
 * ServiceManager. Each call returns an Observable that performs the request when it is subscribed.
 */
package com.nd.ele.exercise.service.protocol;

import com.nd.ele.exercise.model.ExerciseParam;
import com.nd.ele.exercise.model.ExerciseSession;
import com.nd.ele.exercise.model.UserCourseTagStat;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;
import rx.Observable;

/**
 * 课程练习服务（exercise_api_host）。
 */
public interface ApiClient {

    /**
     * user_id is a long path segment and course_id a string one; a null tag_type or tag_value is
     * left out of the query.
     */
    @GET("/v1/users/{user_id}/courses/{course_id}/tag_stat")
    Observable<UserCourseTagStat> getUserCourseTagStat(@Path("user_id") long userId,
                                                       @Path("course_id") String courseId,
                                                       @Query("tag_type") String tagType,
                                                       @Query("tag_value") String tagValue);

    /**
     * ServiceManager's Jackson converter writes ExerciseParam as the JSON body.
     */
    @POST("/v1/exercise_sessions")
    Observable<ExerciseSession> createSession(@Body ExerciseParam param);
}
