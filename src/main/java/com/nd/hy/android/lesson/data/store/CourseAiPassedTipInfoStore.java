package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.CourseAiPassedTipInfo;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Func0;

/**
 * The user's setting of the passed tip for a course, as kept in this run: null when the user has not
 * changed it (the tip shows).
 */
public class CourseAiPassedTipInfoStore {
    private static final Map<String, CourseAiPassedTipInfo> CACHE = new HashMap<>();

    private final String mKey;

    private CourseAiPassedTipInfoStore(String courseId, String userId) {
        mKey = userId + "/" + courseId;
    }

    public static CourseAiPassedTipInfoStore get(String courseId, String userId) {
        return new CourseAiPassedTipInfoStore(courseId, userId);
    }

    public Observable<CourseAiPassedTipInfo> query() {
        return Observable.defer(new Func0<Observable<CourseAiPassedTipInfo>>() {
            @Override
            public Observable<CourseAiPassedTipInfo> call() {
                synchronized (CACHE) {
                    return Observable.just(CACHE.get(mKey));
                }
            }
        });
    }
}
