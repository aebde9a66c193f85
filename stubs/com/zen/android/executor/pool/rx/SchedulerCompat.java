// Stand-in for the executor library's Rx schedulers: its io scheduler is RxJava's.
package com.zen.android.executor.pool.rx;

import rx.Scheduler;
import rx.schedulers.Schedulers;

public final class SchedulerCompat {
    private SchedulerCompat() {
    }

    public static Scheduler io() {
        return Schedulers.io();
    }
}
