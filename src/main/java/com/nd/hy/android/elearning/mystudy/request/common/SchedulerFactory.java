package com.nd.hy.android.elearning.mystudy.request.common;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * The schedulers my study's requests run on.
 */
public final class SchedulerFactory {

    private SchedulerFactory() {
    }

    public static Scheduler getIoScheduler() {
        return Schedulers.io();
    }
}
