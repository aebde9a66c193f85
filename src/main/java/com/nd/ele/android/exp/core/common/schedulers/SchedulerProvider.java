/*
 * Gives RxJava's io scheduler for background work and Android's main-thread scheduler for results,
 * through one shared instance.
 */
package com.nd.ele.android.exp.core.common.schedulers;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Work on the io threads, results on the main thread.
 */
public class SchedulerProvider implements BaseSchedulerProvider {
    /**
     * Holds no state, so one instance serves every caller.
     */
    private static final SchedulerProvider INSTANCE = new SchedulerProvider();

    public static SchedulerProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public Scheduler io() {
        return Schedulers.io();
    }

    @Override
    public Scheduler ui() {
        return AndroidSchedulers.mainThread();
    }
}
