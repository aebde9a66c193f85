package com.nd.android.im.extend.bannerview;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * The banners to show, by key in the order added; every change emits the whole list.
 */
public final class BannerViewHolderList {
    private static final BannerViewHolderList INSTANCE = new BannerViewHolderList();

    private final Map<String, IBannerViewHolder> holders = new LinkedHashMap<>();
    private final BehaviorSubject<List<IBannerViewHolder>> subject =
            BehaviorSubject.create((List<IBannerViewHolder>) new ArrayList<IBannerViewHolder>());

    private BannerViewHolderList() {
    }

    public static BannerViewHolderList getInstance() {
        return INSTANCE;
    }

    public Observable<List<IBannerViewHolder>> getViewObservable() {
        return subject.asObservable();
    }

    /** Shows the banner under this key in place of the one it had. */
    public synchronized void replace(String key, IBannerViewHolder holder) {
        holders.put(key, holder);
        subject.onNext(new ArrayList<>(holders.values()));
    }

    public synchronized void remove(String key) {
        if (holders.remove(key) != null) {
            subject.onNext(new ArrayList<>(holders.values()));
        }
    }
}
