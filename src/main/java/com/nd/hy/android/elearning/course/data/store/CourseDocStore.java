/*
 * Fetches a course document through ClientApi with no local cache. query and bind both return
 * network, so every subscription makes a fresh request. doOnNext passes each result to saveToDisk,
 * which does nothing, so no result is kept.
 */
package com.nd.hy.android.elearning.course.data.store;

import com.nd.hy.android.elearning.course.data.model.CourseDoc;

import rx.Observable;
import rx.functions.Action1;

public class CourseDocStore extends BaseCourseStore<CourseDoc> {

    private String mCourseId;
    private String mVideoId;
    private boolean mNeedProgress;

    private CourseDocStore(String courseId, String videoId, boolean needProgress) {
        this.mCourseId = courseId;
        this.mVideoId = videoId;
        this.mNeedProgress = needProgress;
    }

    /**
     * Each call returns a new store; the arguments are fixed for its lifetime.
     */
    public static CourseDocStore get(String courseId, String videoId, boolean needProgress) {
        return new CourseDocStore(courseId, videoId, needProgress);
    }

    @Override
    public Observable<CourseDoc> query() {

        return network();
    }

    @Override
    public Observable<CourseDoc> bind() {
        return network();
    }

    @Override
    public Observable<CourseDoc> network() {
        // mVideoId is sent as the document id, and mCourseId as both route and course id.
        // mNeedProgress passes through unchanged.
        return getClientApi().getCourseDoc(mCourseId, mCourseId, mVideoId,mNeedProgress).doOnNext(new Action1<CourseDoc>() {
            @Override
            public void call(CourseDoc CourseDoc) {
                saveToDisk(CourseDoc);
            }
        });
    }

    @Override
    public void saveToDisk(CourseDoc data) { //不需要保存

    }
}
