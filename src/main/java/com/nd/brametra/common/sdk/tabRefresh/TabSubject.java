/*
 * Holds tab observers in a ConcurrentHashMap keyed by name and calls onSelectedChange either on
 * every observer or only on the one whose name matches.
 */
package com.nd.brametra.common.sdk.tabRefresh;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TabSubject implements TabObservable{

    private ConcurrentHashMap<String, TabObserver> mObserversMap = new ConcurrentHashMap<>();

    /**
     * Empty names are ignored, and an existing name keeps its first observer. A null observer
     * makes ConcurrentHashMap throw NullPointerException.
     */
    @Override
    public void registerObserver(String name, @NonNull TabObserver observer) {
        if (!TextUtils.isEmpty(name)) {
            if (null == mObserversMap) {
                mObserversMap = new ConcurrentHashMap<>();
            }
            if (!mObserversMap.containsKey(name))
            mObserversMap.put(name, observer);
        }
    }

    @Override
    public void unregisterObserver(@NonNull String name) {
        if (!TextUtils.isEmpty(name)) {
            mObserversMap.remove(name);
        }

    }

    @Override
    public void notifyObservers() {
        notifyObservers(null);
    }

    @Override
    public void notifyObservers(String topName) {
        // Iterating a ConcurrentHashMap does not throw if an observer unregisters during the loop.
        // A null or empty topName notifies every entry; otherwise only the exact key match is
        // called, and an unknown name calls nothing.
        for (Map.Entry<String, TabObserver> entry:mObserversMap.entrySet()){
            if (TextUtils.isEmpty(topName)){
                entry.getValue().onSelectedChange();
            } else {
                if (topName.equals(entry.getKey())) {
                    entry.getValue().onSelectedChange();
                }
            }
        }
    }

    @Override
    public void clear() {
        mObserversMap.clear();
    }


    /**
     * Returns the live map, so changes made through it affect registration directly.
     */
    public ConcurrentHashMap getObserversMap() {
        return mObserversMap;
    }
}
