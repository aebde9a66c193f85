package com.nd.hy.android.elearning.mystudy.request;

import com.nd.hy.android.elearning.mystudy.module.EleContinueStudyInfo;
import com.nd.hy.android.elearning.mystudy.module.EleMyStudyData;

import retrofit.http.GET;
import retrofit.http.Query;
import rx.Observable;

/**
 * The my-study service (the ele-my-study component's "emylearn_host").
 */
public interface MyStudyClientApi {

    /** The user's study so far and the courses to go on with; offset pages the courses. */
    @GET("/v1/users/continue_study")
    Observable<EleContinueStudyInfo> getContinueStudyInfo(@Query("offset") int offset);

    /** The user's study figures: rank, days, time, completed courses. */
    @GET("/v1/users/study_data")
    Observable<EleMyStudyData> getStudyData();
}
