// Stand-in for the IM common library's executors: one pool for network work, one for disk work, one
// thread for background bookkeeping.
package com.nd.sdp.im.common.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.Scheduler;
import rx.schedulers.Schedulers;

public final class ImComExecutor {
    private static final ImComExecutor INSTANCE = new ImComExecutor();

    private final ExecutorService netExecutor = Executors.newCachedThreadPool();
    private final ExecutorService ioExecutor = Executors.newCachedThreadPool();
    private final Scheduler netScheduler = Schedulers.from(netExecutor);
    private final Scheduler ioScheduler = Schedulers.from(ioExecutor);
    private final Scheduler backScheduler = Schedulers.from(Executors.newSingleThreadExecutor());

    private ImComExecutor() {
    }

    public static ImComExecutor getInstance() {
        return INSTANCE;
    }

    public Scheduler getNetScheduler() {
        return netScheduler;
    }

    public Scheduler getBackScheduler() {
        return backScheduler;
    }

    public Scheduler getIoScheduler() {
        return ioScheduler;
    }

    public ExecutorService getNetThreadExector() {
        return netExecutor;
    }

    public ExecutorService getIoThreadExector() {
        return ioExecutor;
    }
}
