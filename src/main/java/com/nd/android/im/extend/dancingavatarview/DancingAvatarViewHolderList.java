/*
 * Holds one process-wide list of avatar holders and publishes a fresh copy of it through a
 * BehaviorSubject on every add or successful remove. A new subscriber therefore first gets the
 * latest list, which is empty at start. The methods that change the list are synchronized, and
 * subscribers only ever get copies, never the backing list itself.
 */
package com.nd.android.im.extend.dancingavatarview;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * The dancing avatars to show, in the order added (the last one is shown); every change emits the
 * whole list.
 */
public final class DancingAvatarViewHolderList {
    private static final DancingAvatarViewHolderList INSTANCE = new DancingAvatarViewHolderList();

    private final List<IDancingAvatarViewHolder> holders = new ArrayList<>();
    /**
     * Seeded with an empty list so subscribers get a value before any add.
     */
    private final BehaviorSubject<List<IDancingAvatarViewHolder>> subject =
            BehaviorSubject.create((List<IDancingAvatarViewHolder>) new ArrayList<IDancingAvatarViewHolder>());

    private DancingAvatarViewHolderList() {
    }

    public static DancingAvatarViewHolderList getInstance() {
        return INSTANCE;
    }

    public Observable<List<IDancingAvatarViewHolder>> getViewObservable() {
        return subject.asObservable();
    }

    public synchronized void add(IDancingAvatarViewHolder holder) {
        holders.add(holder);
        // Emits a copy, so a later change can't alter a list already handed out.
        subject.onNext(new ArrayList<>(holders));
    }

    public synchronized void remove(IDancingAvatarViewHolder holder) {
        // Emits only when the holder was in the list, so removing an unknown holder is silent; a
        // holder added twice must be removed twice.
        if (holders.remove(holder)) {
            subject.onNext(new ArrayList<>(holders));
        }
    }
}
