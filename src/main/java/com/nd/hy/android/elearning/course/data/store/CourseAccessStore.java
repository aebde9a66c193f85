/*
 * Tells the server that a course was accessed. bind, query and network all make the same
 * accessCourse request, and the response string is never stored.
 */
package com.nd.hy.android.elearning.course.data.store;

import rx.Observable;

public class CourseAccessStore extends BaseCourseStore<String> {

    private String mCourseId;

    private CourseAccessStore(String mCourseId) {
        this.mCourseId = mCourseId;
    }

    /**
     * Each call builds a fresh store; no instance is shared or cached.
     */
    public static CourseAccessStore get(String courseId) {
        return new CourseAccessStore(courseId);
    }

    @Override
    public Observable<String> bind() {
        return network();
    }

    @Override
    public Observable<String> query() {
        return network();
    }

    @Override
    public Observable<String> network() {
        // The course id fills both the routeId and courseId parameters.
        return getClientApi().accessCourse(mCourseId, mCourseId);
    }

    @Override
    public void saveToDisk(String data) { //不需要保存

    }
}
