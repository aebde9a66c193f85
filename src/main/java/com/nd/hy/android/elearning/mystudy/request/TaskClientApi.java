package com.nd.hy.android.elearning.mystudy.request;

import com.nd.hy.android.elearning.mystudy.module.UserTaskResult;

import retrofit.http.GET;
import retrofit.http.Query;
import rx.Observable;

/**
 * The task service (the ele-my-study component's "task_host").
 */
public interface TaskClientApi {

    /** A page of the user's tasks: status 0 under way, 1 finished. */
    @GET("/v1/users/tasks")
    Observable<UserTaskResult> getUserTasks(@Query("status") int status, @Query("page") int page,
                                            @Query("size") int size);
}
