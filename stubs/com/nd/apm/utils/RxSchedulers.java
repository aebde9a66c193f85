// Stand-in for the APM SDK's shared thread pool, as an executor and as an Rx scheduler.
package com.nd.apm.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.Scheduler;
import rx.schedulers.Schedulers;

public final class RxSchedulers {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);

    private RxSchedulers() {
    }

    public static ExecutorService getMultiExecutorService() {
        return EXECUTOR;
    }

    public static Scheduler getMultiSchedulers() {
        return Schedulers.from(EXECUTOR);
    }
}
