/*
 * Holds one process-wide copy of the user's wrong-reason tags and a list of refresh listeners,
 * both guarded by the instance's lock. setWrongReasons replaces the whole list, and
 * getWrongReasons hands out a new list, so callers can read or change their copy without touching
 * the cache.
 */
package com.nd.ele.android.exp.core.data.manager;

import com.nd.ele.android.exp.data.model.wq.UserTag;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's wrong reasons as last loaded, and the pages to tell when one of them changes.
 */
public final class WrongReasonsCacheManager {
    private static final WrongReasonsCacheManager INSTANCE = new WrongReasonsCacheManager();

    private final List<UserTag> mWrongReasons = new ArrayList<>();
    private final List<OnWrongReasonRefreshListener> mListeners = new ArrayList<>();

    public interface OnWrongReasonRefreshListener {
        void onRefresh(String userTagId, String value);
    }

    private WrongReasonsCacheManager() {
    }

    public static WrongReasonsCacheManager getInstance() {
        return INSTANCE;
    }

    public synchronized List<UserTag> getWrongReasons() {
        return new ArrayList<>(mWrongReasons);
    }

    public synchronized void setWrongReasons(List<UserTag> wrongReasons) {
        // A null list leaves the cache empty rather than failing.
        mWrongReasons.clear();
        if (wrongReasons != null) {
            mWrongReasons.addAll(wrongReasons);
        }
    }

    public synchronized void addOnWrongReasonRefreshListener(OnWrongReasonRefreshListener listener) {
        // Duplicates are not checked, so a listener added twice is kept twice; each remove call
        // drops only the first matching entry.
        mListeners.add(listener);
    }

    public synchronized void removeOnWrongReasonRefreshListener(OnWrongReasonRefreshListener listener) {
        mListeners.remove(listener);
    }
}
