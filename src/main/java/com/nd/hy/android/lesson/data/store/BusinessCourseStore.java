package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.CourseVo;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

/**
 * A business course as the user sees it: bind() gives the copy kept in this run for the user
 * (null before the first fetch) and then each copy kept later; network() fetches it and, when
 * asked to save, keeps it.
 */
public class BusinessCourseStore {
    private static final Map<String, CourseVo> CACHE = new HashMap<>();
    private static final PublishSubject<String> SAVED = PublishSubject.create();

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
        return query().concatWith(SAVED.filter(new Func1<String, Boolean>() {
            @Override
            public Boolean call(String savedKey) {
                return savedKey.equals(key());
            }
        }).map(new Func1<String, CourseVo>() {
            @Override
            public CourseVo call(String savedKey) {
                synchronized (CACHE) {
                    return CACHE.get(savedKey);
                }
            }
        }));
    }

    /** The copy kept in this run for the user, null before the first fetch. */
    public Observable<CourseVo> query() {
        return Observable.defer(new Func0<Observable<CourseVo>>() {
            @Override
            public Observable<CourseVo> call() {
                synchronized (CACHE) {
                    return Observable.just(CACHE.get(key()));
                }
            }
        });
    }

    /** Keeps a changed copy (e.g. collected) for the user and tells bind() about it. */
    public void saveToDisk(CourseVo courseVo) {
        synchronized (CACHE) {
            CACHE.put(key(), courseVo);
        }
        SAVED.onNext(key());
    }

    public Observable<CourseVo> network() {
        return BusinessCourseClient.Factory.get().getCourse(mCourseId).doOnNext(new Action1<CourseVo>() {
            @Override
            public void call(CourseVo courseVo) {
                if (courseVo != null && mIsSaveDb) {
                    saveToDisk(courseVo);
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
