/*
 * Fetches the two-screen view of a course document resource anew on every subscription. bind and
 * query both delegate to network, which calls getCourseDocTwoScreen and hands each result to an
 * empty saveToDisk, so nothing is cached.
 */
package com.nd.hy.android.elearning.course.data.store;

import com.nd.hy.android.elearning.course.data.model.CourseDocTwoScreen;

import rx.Observable;
import rx.functions.Action1;

public class CourseDocTwoScreenStore extends BaseCourseStore<CourseDocTwoScreen> {

    private String mCourseId;
    private String mResourceId;

    /**
     * Private, so instances come only from get, with one new object per call.
     */
    private CourseDocTwoScreenStore(String courseId, String resourceId) {
        mCourseId = courseId;
        mResourceId = resourceId;
    }

    public static CourseDocTwoScreenStore get(String courseId, String resourceId) {
        return new CourseDocTwoScreenStore(courseId, resourceId);
    }

    @Override
    public Observable<CourseDocTwoScreen> bind() {
        return network();
    }

    @Override
    public Observable<CourseDocTwoScreen> query() {

        return network();
    }

    @Override
    public Observable<CourseDocTwoScreen> network() {
        // The course id fills both the route and course slots, and mResourceId is the resource id.
        // No null check is needed before saveToDisk because it ignores its argument.
        return getClientApi().getCourseDocTwoScreen(mCourseId, mCourseId, mResourceId).doOnNext(new Action1<CourseDocTwoScreen>() {
            @Override
            public void call(CourseDocTwoScreen courseDocTwoScreen) {
                saveToDisk(courseDocTwoScreen);
            }
        });
    }

    @Override
    public void saveToDisk(CourseDocTwoScreen data) { //不需要保存
    }
}
