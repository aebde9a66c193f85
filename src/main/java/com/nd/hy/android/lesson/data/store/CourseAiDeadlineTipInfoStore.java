package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.CourseAiDeadlineTipInfo;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Func0;

/**
 * The user's setting of the deadline tip for a course, as kept in this run: null when the user has not
 * changed it (the tip shows).
 */
public class CourseAiDeadlineTipInfoStore {
    private static final Map<String, CourseAiDeadlineTipInfo> CACHE = new HashMap<>();

    private final String mKey;

    private CourseAiDeadlineTipInfoStore(String courseId, String userId) {
        mKey = userId + "/" + courseId;
    }

    public static CourseAiDeadlineTipInfoStore get(String courseId, String userId) {
        return new CourseAiDeadlineTipInfoStore(courseId, userId);
    }

    public Observable<CourseAiDeadlineTipInfo> query() {
        return Observable.defer(new Func0<Observable<CourseAiDeadlineTipInfo>>() {
            @Override
            public Observable<CourseAiDeadlineTipInfo> call() {
                synchronized (CACHE) {
                    return Observable.just(CACHE.get(mKey));
                }
            }
        });
    }
}
