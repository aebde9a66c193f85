// Stand-in for the e-learning lazy init: a component registers the stream that readies it under a
// key; the work runs when someone asks for the key's stream and subscribes.
package com.nd.ele.android.view.base.lazy;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public final class LazyInitManager {
    private static final Map<String, Observable<Boolean>> READY = new HashMap<>();

    private LazyInitManager() {
    }

    public static synchronized void putReadyObservable(String key, Observable<Boolean> ready) {
        READY.put(key, ready);
    }

    /** The key's ready stream; one that answers true at once where nothing was registered. */
    public static synchronized Observable<Boolean> getReadyObservable(String key) {
        Observable<Boolean> ready = READY.get(key);
        return ready == null ? Observable.just(true) : ready;
    }
}
