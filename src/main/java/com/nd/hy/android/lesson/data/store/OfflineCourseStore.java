/*
 * Caches an offline course's settings by course id in a static map. query() reads the map when
 * subscribed and emits null on a miss; network() fetches through OfflineCourseClient and stores
 * each non-null result as it passes.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.OfflineCourseInfo;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

/**
 * An offline course's settings: query() gives the copy kept in this run (null before the first
 * fetch), network() fetches and keeps them.
 */
public class OfflineCourseStore {
    /**
     * Keyed by course id alone, with no user part, so one copy serves every user in the process;
     * nothing in this class clears it.
     */
    private static final Map<String, OfflineCourseInfo> CACHE = new HashMap<>();

    private final String mCourseId;

    private OfflineCourseStore(String courseId) {
        mCourseId = courseId;
    }

    public static OfflineCourseStore get(String courseId) {
        return new OfflineCourseStore(courseId);
    }

    public Observable<OfflineCourseInfo> query() {
        return Observable.defer(new Func0<Observable<OfflineCourseInfo>>() {
            @Override
            public Observable<OfflineCourseInfo> call() {
                synchronized (CACHE) {
                    // defer performs the lookup at subscribe time, so a network() result that
                    // arrived after this Observable was built is still seen.
                    return Observable.just(CACHE.get(mCourseId));
                }
            }
        });
    }

    public Observable<OfflineCourseInfo> network() {
        return OfflineCourseClient.Factory.get().getOfflineCourse(mCourseId).doOnNext(new Action1<OfflineCourseInfo>() {
            @Override
            public void call(OfflineCourseInfo offlineCourseInfo) {
                // A null response is passed on but not stored, leaving any earlier copy in place.
                if (offlineCourseInfo != null) {
                    synchronized (CACHE) {
                        CACHE.put(mCourseId, offlineCourseInfo);
                    }
                }
            }
        });
    }
}
