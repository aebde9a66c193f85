/*
 * Caches pages of offline course sessions in a static map keyed by course, user and the exact
 * query. The constructor builds the query map once and derives the cache key from it, so query()
 * and network() with equal arguments use the same entry. query() emits null on a miss; network()
 * fetches through OfflineCourseClient and stores each non-null page.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.OfflineCourseScreens;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

/**
 * A page of an offline course's sessions, filtered by the user's enroll status (-1 for any) and a
 * date range (null for none): query() gives the page kept in this run, network() fetches and keeps
 * it.
 */
public class OfflineCourseScreensStore {
    /**
     * Shared by all instances and locked on itself. It grows by one entry for each distinct query
     * and is never cleared in this class.
     */
    private static final Map<String, OfflineCourseScreens> CACHE = new HashMap<>();

    private final String mCourseId;
    /**
     * LinkedHashMap keeps insertion order, so the map's toString used in the key is stable, e.g.
     * "{offset=0, limit=20, enroll_status=1}".
     */
    private final Map<String, String> mQuery = new LinkedHashMap<>();
    private final String mCacheKey;

    private OfflineCourseScreensStore(String courseId, String userId, Calendar startTime, Calendar endTime,
                                      int enrollStatus, int offset, int limit) {
        mCourseId = courseId;
        mQuery.put("offset", String.valueOf(offset));
        mQuery.put("limit", String.valueOf(limit));
        // -1 means no filter, so the parameter is left out of the request instead of being sent.
        if (enrollStatus != -1) {
            mQuery.put("enroll_status", String.valueOf(enrollStatus));
        }
        // Formats local wall-clock time in the device's default time zone with no offset;
        // Locale.US keeps the digits Western on any device locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        if (startTime != null) {
            mQuery.put("start_time", format.format(startTime.getTime()));
        }
        if (endTime != null) {
            mQuery.put("end_time", format.format(endTime.getTime()));
        }
        // userId appears only in the key, not in the request; e.g. course c1, user u1, offset 0
        // and limit 10 give "c1/u1/{offset=0, limit=10}".
        mCacheKey = courseId + "/" + userId + "/" + mQuery;
    }

    public static OfflineCourseScreensStore get(String courseId, String userId, Calendar startTime, Calendar endTime,
                                                int enrollStatus, int offset, int limit) {
        return new OfflineCourseScreensStore(courseId, userId, startTime, endTime, enrollStatus, offset, limit);
    }

    public Observable<OfflineCourseScreens> query() {
        return Observable.defer(new Func0<Observable<OfflineCourseScreens>>() {
            @Override
            public Observable<OfflineCourseScreens> call() {
                synchronized (CACHE) {
                    // Emits null instead of completing empty when nothing is cached, so
                    // subscribers must handle a null page.
                    return Observable.just(CACHE.get(mCacheKey));
                }
            }
        });
    }

    public Observable<OfflineCourseScreens> network() {
        return OfflineCourseClient.Factory.get().getScreens(mCourseId, mQuery).doOnNext(new Action1<OfflineCourseScreens>() {
            @Override
            public void call(OfflineCourseScreens screens) {
                // Only non-null pages are stored, so a null response leaves any earlier page for
                // this key in place.
                if (screens != null) {
                    synchronized (CACHE) {
                        CACHE.put(mCacheKey, screens);
                    }
                }
            }
        });
    }
}
