package com.nd.hy.android.elearning.mystudy.store;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;

/**
 * What my study's stores last had from the services, by key, so a page can show it before the
 * services answer again.
 */
final class MyStudyCache {
    private static final Map<String, Object> VALUES = new HashMap<>();

    private MyStudyCache() {
    }

    @SuppressWarnings("unchecked")
    static synchronized <T> T get(String key) {
        return (T) VALUES.get(key);
    }

    static synchronized void put(String key, Object value) {
        VALUES.put(key, value);
    }

    /** The kept value (null where there is none yet), once. */
    static <T> Observable<T> bind(String key) {
        return Observable.just(MyStudyCache.<T>get(key));
    }

    /** Keeps what the observable brings under the key. */
    static <T> Observable<T> keep(Observable<T> observable, final String key) {
        return observable.doOnNext(new Action1<T>() {
            @Override
            public void call(T value) {
                put(key, value);
            }
        });
    }

    /** Forgets everything kept (the user changed). */
    static synchronized void clear() {
        VALUES.clear();
    }
}
