package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.CourseAiStudyTipInfo;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Func0;

/**
 * The user's setting of the start-studying tip for a course, as kept in this run: null when the user has not
 * changed it (the tip shows).
 */
public class CourseAiStudyTipInfoStore {
    private static final Map<String, CourseAiStudyTipInfo> CACHE = new HashMap<>();

    private final String mKey;

    private CourseAiStudyTipInfoStore(String courseId, String userId) {
        mKey = userId + "/" + courseId;
    }

    public static CourseAiStudyTipInfoStore get(String courseId, String userId) {
        return new CourseAiStudyTipInfoStore(courseId, userId);
    }

    public Observable<CourseAiStudyTipInfo> query() {
        return Observable.defer(new Func0<Observable<CourseAiStudyTipInfo>>() {
            @Override
            public Observable<CourseAiStudyTipInfo> call() {
                synchronized (CACHE) {
                    return Observable.just(CACHE.get(mKey));
                }
            }
        });
    }
}
