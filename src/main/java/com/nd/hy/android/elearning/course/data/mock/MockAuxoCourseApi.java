/*
 * Stub AuxoCourseApi built on BaseMockData with the given Context. Both quitLearning and
 * getSession ignore their arguments and return null rather than an Observable, so neither call
 * yields data to its caller.
 */
package com.nd.hy.android.elearning.course.data.mock;

import android.content.Context;

import com.nd.hy.android.elearning.course.data.client.AuxoCourseApi;
import com.nd.hy.android.elearning.course.data.model.SessionVo;

import rx.Observable;

public class MockAuxoCourseApi extends BaseMockData implements AuxoCourseApi {


    public MockAuxoCourseApi(Context context) {
        super(context);
    }

    @Override
    public Observable<Void> quitLearning(String routeId, String courseId, long userId) {
        return null;
    }

    @Override
    public Observable<SessionVo> getSession(String userId, String routeId, String courseId, String targetId, int resourceType) {
        return null;
    }
}
