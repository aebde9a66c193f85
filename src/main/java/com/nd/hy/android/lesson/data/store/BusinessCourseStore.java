package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.CourseVo;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

/**
 * A business course as the user sees it: bind() gives the copy kept in this run for the user
 * (null before the first fetch), network() fetches it and, when asked to save, keeps it.
 */
public class BusinessCourseStore {
    private static final Map<String, CourseVo> CACHE = new HashMap<>();

    private final String mCourseId;
    private final String mUserId;
    private final boolean mIsSaveDb;

    private BusinessCourseStore(String courseId, String userId, boolean isSaveDb) {
        mCourseId = courseId;
        mUserId = userId;
        mIsSaveDb = isSaveDb;
    }

    public static BusinessCourseStore get(String courseId, String userId) {
        return new BusinessCourseStore(courseId, userId, true);
    }

    public static BusinessCourseStore get(String courseId, String userId, boolean isEnrollChange, boolean isSaveDb) {
        return new BusinessCourseStore(courseId, userId, isSaveDb);
    }

    private String key() {
        return mUserId + "/" + mCourseId;
    }

    public Observable<CourseVo> bind() {
        return Observable.defer(new Func0<Observable<CourseVo>>() {
            @Override
            public Observable<CourseVo> call() {
                synchronized (CACHE) {
                    return Observable.just(CACHE.get(key()));
                }
            }
        });
    }

    public Observable<CourseVo> network() {
        return BusinessCourseClient.Factory.get().getCourse(mCourseId).doOnNext(new Action1<CourseVo>() {
            @Override
            public void call(CourseVo courseVo) {
                if (courseVo != null && mIsSaveDb) {
                    synchronized (CACHE) {
                        CACHE.put(key(), courseVo);
                    }
                }
            }
        });
    }

    /** Forgets the copies kept in this run (at logout). */
    public static void clear() {
        synchronized (CACHE) {
            CACHE.clear();
        }
    }
}
