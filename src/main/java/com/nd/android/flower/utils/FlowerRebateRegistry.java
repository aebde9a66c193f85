package com.nd.android.flower.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * The send-back screen that is open (at most one: opening another closes the older one).
 */
public class FlowerRebateRegistry {
    private static final FlowerRebateRegistry INSTANCE = new FlowerRebateRegistry();
    private WeakReference<Activity> current;

    public static FlowerRebateRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Activity activity) {
        Activity old = current == null ? null : current.get();
        if (old != null && old != activity && !old.isFinishing()) {
            old.finish();
        }
        current = new WeakReference<>(activity);
    }
}
