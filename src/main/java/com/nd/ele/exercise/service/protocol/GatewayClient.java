/*
 * Retrofit interface for the exercise gateway on exercise_gateway_host, created by ServiceManager;
 * its one call fetches a session's result together with the next course tag.
 */
package com.nd.ele.exercise.service.protocol;

import com.nd.ele.exercise.model.ExerciseResultWrapper;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;
import rx.Observable;

/**
 * 课程练习网关（exercise_gateway_host）。
 */
public interface GatewayClient {

    /**
     * latest_time is a primitive long, so it is always sent; a null courseId, tagType or tagValue
     * is left out of the query.
     */
    @GET("/v1/exercise_sessions/{session_id}/result")
    Observable<ExerciseResultWrapper> getExerciseResult(@Path("session_id") String sessionId,
                                                        @Query("latest_time") long latestTime,
                                                        @Query("course_id") String courseId,
                                                        @Query("tag_type") String tagType,
                                                        @Query("tag_value") String tagValue);
}
