/*
 * The default BaseSchedulerProvider, a lazily created singleton that returns RxJava's io and
 * computation schedulers and the Android main-thread scheduler.
 */
package com.nd.ele.collection.view.base.schedulers;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 默认的线程调度器：io、计算线程与主线程。
 */
public class SchedulerProvider implements BaseSchedulerProvider {

    private static SchedulerProvider sInstance;

    private SchedulerProvider() {
    }

    /**
     * Synchronized so two first calls cannot create two instances.
     */
    public static synchronized SchedulerProvider getInstance() {
        if (sInstance == null) {
            sInstance = new SchedulerProvider();
        }
        return sInstance;
    }

    @Override
    public Scheduler computation() {
        return Schedulers.computation();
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
