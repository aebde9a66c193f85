package com.nd.hy.android.sdp.qa.service.protocol;

import com.nd.hy.android.sdp.qa.view.data.CourseList;

import retrofit.http.GET;
import retrofit.http.Query;
import rx.Observable;

/**
 * The my-study API (eqa_mystudy_host): the user's courses, questions are asked on.
 */
public interface MyStudyClientApi {

    @GET("/v1/users/courses")
    Observable<CourseList> getMyCourses(@Query("offset") int offset, @Query("limit") int limit);
}
